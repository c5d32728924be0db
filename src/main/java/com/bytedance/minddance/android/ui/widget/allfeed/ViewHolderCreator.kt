/*
 * Defines how a holder is built for a parent view, with one layout-based implementation. That
 * implementation inflates the layout id without attaching the view to the parent, then hands the
 * view to the supplied holder factory. Both create and createLayoutCreator return that same
 * implementation.
 */
package com.bytedance.minddance.android.ui.widget.allfeed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * An interface which is used to create ViewHolder
 */
interface ViewHolderCreator {

    fun createViewHolder(parent: ViewGroup): BaseFeedViewHolder<out FeedItem>

    companion object {

        /**
         * Create a ViewHolderCreator whose viewholder's view created from layout
         */
        fun <T : FeedItem> createLayoutCreator(
            getLayoutId: () -> Int,
            getViewHolder: (view: View) -> BaseFeedViewHolder<T>
        ): ViewHolderCreator {
            return LayoutViewHolderCreator(getLayoutId, getViewHolder)
        }

        /** The name the item classes call it by. */
        fun <T : FeedItem> create(getLayoutId: () -> Int, getViewHolder: (view: View) -> BaseFeedViewHolder<T>): ViewHolderCreator =
            createLayoutCreator(getLayoutId, getViewHolder)

        private class LayoutViewHolderCreator<T : FeedItem>(
            private val getLayoutId: () -> Int,
            private val getViewHolder: (view: View) -> BaseFeedViewHolder<T>
        ) : ViewHolderCreator {

            override fun createViewHolder(parent: ViewGroup): BaseFeedViewHolder<out FeedItem> {
                // Both lambdas run on every call, so the layout id is read again for each holder;
                // attachToRoot is false because RecyclerView adds the view itself.
                val view = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
                return getViewHolder(view)
            }
        }
    }
}
