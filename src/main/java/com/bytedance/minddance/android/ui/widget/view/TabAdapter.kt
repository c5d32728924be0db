/*
 * Adapter for a row of tabs that keeps every bound TabItemViewHolder registered with a shared
 * TabObserverHub, which records the selected index and tells each registered holder when it
 * changes. Binding registers the holder, sets a throttled click that asks listener to scroll to
 * that position, and applies the current selection at once; recycling removes the click and the
 * registration.
 */
package com.bytedance.minddance.android.ui.widget.view

import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.FeedItem
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.click.setThrottledClickListener

class TabAdapter() : BaseFeedAdapter<FeedItem, BaseFeedViewHolder<FeedItem>>() {

    var listener: TabSelectable? = null

    val observers: TabObserverHub = TabObserverHub()

    class TabObserverHub() {
        var selectedIndex: Int = 0
            private set

        private val observers = mutableListOf<TabPositionListener>()

        fun addObserver(observer: TabPositionListener) {
            // Duplicates are ignored, so a holder bound more than once is notified only once per
            // change.
            if (observer !in observers) observers.add(observer)
        }

        fun removeObserver(observer: TabPositionListener) {
            observers.remove(observer)
        }

        // The selection is kept, so holders bound again later show the current tab.
        fun clearObservers() {
            observers.clear()
        }

        // The holder whose adapterPosition equals index selects itself and the rest deselect.
        fun selectIndex(index: Int) {
            selectedIndex = index
            val size = observers.size
            for (idx in 0 until size) {
                observers[idx].onPositionChanged(index)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        // Payloads are dropped, and the two-argument bind runs instead.
        super.onBindViewHolder(holder, position)
        LogDelegator.i(TAG,"onBindViewHolder: $holder")
        if (holder is TabItemViewHolder<*>) {
            holder.itemView.setThrottledClickListener {
                // Clicking does not change selectedIndex here; only selectIndex does.
                listener?.scrollToTab(position)
            }
            observers.addObserver(holder)
            holder.onPositionChanged(observers.selectedIndex)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        LogDelegator.i(TAG,"onViewRecycled: $holder")
        if (holder is TabItemViewHolder<*>) {
            holder.itemView.setOnClickListener(null)
            observers.removeObserver(holder)
        }
        super.onViewRecycled(holder)
    }

    companion object {
        private val TAG = "TabAdapter"
    }

}
