/*
 * List item for a section header; its text must match a tab's text.
 */
package com.bytedance.minddance.android.ui.widget.view

import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem

abstract class VerticalWithTabViewItem : ListItem() {

    lateinit var tabText: String
}
