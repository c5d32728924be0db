/*
 * Grid layout manager whose smooth scrolls stop with the target item's start edge at the list's
 * top. Each smoothScrollToPosition call builds a new private scroller, sets its target and hands
 * it to startSmoothScroll.
 */
package com.bytedance.minddance.android.ui.widget.allfeed.layoutManager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TopLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // A supported proxy result skips the scroll entirely.
        if (PatchProxy.proxy(arrayOf(recyclerView, state, position), this, changeQuickRedirect, false, 11293).isSupported) {
            return
        }
        val linearSmoothScroller = TopSmoothScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    private class TopSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

        /**
         * snapPreference is ignored. For example, an item starting at 300 in a box starting at 0
         * gives -300, so the list scrolls 300 px and the item ends at the top, even if it was
         * already fully visible.
         */
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            return boxStart - viewStart // align the item's start with the top of the list
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
