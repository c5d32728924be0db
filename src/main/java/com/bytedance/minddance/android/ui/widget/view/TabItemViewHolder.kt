package com.bytedance.minddance.android.ui.widget.view

import android.view.View
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.FeedItem

abstract class TabItemViewHolder<T : TabViewItem>(private val rootView: View) : BaseFeedViewHolder<FeedItem>(rootView),
        TabPositionListener {

    override fun bindItem(item: FeedItem) {
        // This is an unchecked cast. It only fails for items that are not a TabViewItem.
        bindTabItem(item as T)
    }

    open fun bindTabItem(item: T) {
        // This calls the base bind directly, because calling the overridden bind would recurse
        // back here.
        super.bindItem(item)
        bind(item)
    }

    abstract fun bind(item: T)

    abstract fun onSelected()

    abstract fun onDeselected()

    override fun onPositionChanged(index: Int) {
        // NO_POSITION never equals a selected index, so a holder without a position is always
        // shown as deselected.
        if (adapterPosition == index) {
            onSelected()
        } else {
            onDeselected()
        }
    }
}
