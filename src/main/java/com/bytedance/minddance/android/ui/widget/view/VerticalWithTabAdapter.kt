/*
 * Base for a vertical list adapter used with tabs; it holds the selected tab, starting at 0, and
 * two integer-to-integer maps that subclasses fill.
 */
package com.bytedance.minddance.android.ui.widget.view

import com.bytedance.minddance.android.ui.widget.allfeed.quick.BaseQuickAdapter
import com.bytedance.minddance.android.ui.widget.allfeed.quick.holder.BaseQuickViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem

abstract class VerticalWithTabAdapter: BaseQuickAdapter<ListItem, BaseQuickViewHolder<ListItem>>() {

    var selectedTab:Int? = 0

    val firstPositionMap: MutableMap<Int, Int> = mutableMapOf()
    val lastPositionMap = mutableMapOf<Int, Int>()

}
