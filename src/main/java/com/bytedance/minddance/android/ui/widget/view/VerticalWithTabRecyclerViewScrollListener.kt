/*
 * Keeps the tab bar in step with the vertical list during user scrolls, and passes every scroll
 * event on to the listener the view stores. When a touch-started scroll changes the first visible
 * item, the listener maps that list position to a tab index, stores it as the adapter's selected
 * tab and scrolls the tab bar to it.
 */
package com.bytedance.minddance.android.ui.widget.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.ui.widget.view.VerticalWithTabRecyclerView.Companion.getCurrentPosition
import com.bytedance.minddance.android.ui.widget.view.VerticalWithTabRecyclerView.Companion.getOnScrollListener
import com.bytedance.minddance.android.ui.widget.view.VerticalWithTabRecyclerView.Companion.requireAdapter
import com.bytedance.minddance.android.ui.widget.view.VerticalWithTabRecyclerView.Companion.requireTabRecyclerView
import com.bytedance.minddance.android.ui.widget.view.VerticalWithTabRecyclerView.Companion.resolveTabIndex
import com.bytedance.minddance.android.ui.widget.view.VerticalWithTabRecyclerView.Companion.setCurrentPosition

class VerticalWithTabRecyclerViewScrollListener(private val view: VerticalWithTabRecyclerView) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        view.getOnScrollListener()
            ?.onScrollStateChanged(view.requireTabRecyclerView(), newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (view.mIsRecyclerScroll) {
            val llm = view.layoutManager as LinearLayoutManager
            val itemPos = llm.findFirstVisibleItemPosition()
            // The lookup runs only when the first visible item changes. A null tab index still
            // overwrites selectedTab but leaves the bar where it is.
            if (view.getCurrentPosition() != itemPos) {
                view.requireAdapter().selectedTab = view.resolveTabIndex(itemPos)
                val index = view.requireAdapter().selectedTab
                index?.let { view.selectTab(it) }
            }
            view.setCurrentPosition(itemPos)
        }
        view.getOnScrollListener()?.onScrolled(recyclerView, dx, dy)
    }
}
