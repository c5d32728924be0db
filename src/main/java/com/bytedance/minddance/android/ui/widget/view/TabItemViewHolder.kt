/*
 * Base holder for a tab that reacts to selection broadcasts: when the announced index equals its
 * own adapter position it runs onSelected, and otherwise onDeselected.
 */
package com.bytedance.minddance.android.ui.widget.view

import android.view.View
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedViewHolder

abstract class TabItemViewHolder<T : TabViewItem>(private val rootView: View) : BaseFeedViewHolder<T>(rootView),
        TabPositionListener {

    override fun bindItem(item: T) {
        bind(item)
    }

    /** Binds the tab's own views; the adapter reaches it through bindItem. */
    open fun bind(item: T) {}

    abstract fun onSelected()

    abstract fun onDeselected()

    override fun onPositionChanged(index: Int) {
        if (adapterPosition == index) {
            onSelected()
        } else {
            onDeselected()
        }
    }
}
