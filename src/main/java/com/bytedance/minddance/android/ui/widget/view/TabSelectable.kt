/*
 * Contract for views that can scroll to a tab index.
 */
package com.bytedance.minddance.android.ui.widget.view

interface TabSelectable {

    fun scrollToTab(position: Int)

}
