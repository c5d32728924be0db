package com.bytedance.minddance.android.ui.widget.view

import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem
import com.bytedance.minddance.android.ui.widget.view.VerticalWithTabRecyclerView.Companion.requireAdapter

// resets the selected tab to the first one and scrolls the tab bar to it
class VerticalWithTabRecyclerViewInit1(private val view: VerticalWithTabRecyclerView) :
    Function1<List<ListItem>?, Unit> {

    /**
     * The list is ignored. The selected tab resets to 0, then the tab bar scrolls to
     * the selected tab, or 0 when that is null.
     */
    override fun invoke(list: List<ListItem>?) {
        view.requireAdapter().selectedTab = 0
        val position = view.requireAdapter().selectedTab ?: 0
        view.selectTab(position)
    }
}
