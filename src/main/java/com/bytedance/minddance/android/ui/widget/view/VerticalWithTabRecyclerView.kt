/*
 * Vertical list whose section headers are linked to a horizontal tab bar. Tapping a tab scrolls
 * the list to the matching header, and a user scroll moves the tab selection. Tabs and headers are
 * matched by equal text, and each direction caches its lookups in maps held by the adapter. A flag
 * set on touch-down tells the separate scroll listener whether scroll events come from the user or
 * from scrollToTab.
 */
package com.bytedance.minddance.android.ui.widget.view

import android.content.Context
import android.text.TextUtils
import android.view.MotionEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedAdapter
import kotlin.math.abs

class VerticalWithTabRecyclerView protected constructor(context: Context) : RecyclerView(context), TabSelectable {

    // accessors for the scroll listener and the list callback
    companion object {

        /**
         * These extensions are declared in the companion, so they can reach the private fields,
         * and other files import them by name.
         */
        fun VerticalWithTabRecyclerView.requireTabRecyclerView() = mTabRecyclerView

        fun VerticalWithTabRecyclerView.requireAdapter() = mAdapter

        fun VerticalWithTabRecyclerView.getCurrentPosition() = mCurrentPosition

        fun VerticalWithTabRecyclerView.setCurrentPosition(position: Int) {
            mCurrentPosition = position
        }

        fun VerticalWithTabRecyclerView.getOnScrollListener() = mOnScrollListener

        fun VerticalWithTabRecyclerView.resolveTabIndex(position: Int): Int? {
            return findTabForPosition(position)
        }

    }

    private var mOnScrollListener: OnScrollListener? = null
    private var mCurrentPosition: Int = 0

    /**
     * Both lateinit fields must be assigned before any tab method or lookup runs, or reading them
     * throws.
     */
    private lateinit var mAdapter: VerticalWithTabAdapter
    private lateinit var mTabRecyclerView: TabRecyclerView
    var mOnTabSelectedListener: ((position: Int, itemIsPassed: Boolean) -> Unit)? = null
    /**
     * Set on touch-down and cleared by scrollToTab, so the scroll listener syncs tabs only on
     * user-started scrolls.
     */
    var mIsRecyclerScroll = false
        private set

    /**
     * Keeps one listener, replacing any earlier one, instead of passing it to RecyclerView; the
     * scroll listener class forwards events to it.
     */
    override fun addOnScrollListener(listener: OnScrollListener) {
        mOnScrollListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            mIsRecyclerScroll = true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun scrollToTab(position: Int) {
        // Cleared first so the scroll this method starts does not feed back into tab selection.
        mIsRecyclerScroll = false
        // notify tabRecyclerView to select this tab
        (mTabRecyclerView.adapter as? TabAdapter)?.observers?.selectIndex(position)

        // scroll vertical recyclerView to this position
        val targetPosition = findPositionForTab(position) ?: return
        // A tab more than one away from the selected tab (0 if null) jumps instantly; otherwise it
        // smooth-scrolls. For example, position 5 against 2 gives a gap of 3, so it jumps. The
        // listener's flag is true for a jump.
        if (abs(position - (mAdapter.selectedTab ?: 0)) > 1) {
            (layoutManager as GridLayoutManager).scrollToPositionWithOffset(targetPosition, 0)
            // The callback gets the list position, not the tab index.
            mOnTabSelectedListener?.invoke(targetPosition, true)
        } else {
            flingToPosition(this, targetPosition)
            mOnTabSelectedListener?.invoke(targetPosition, false)
        }
        // When no header matches, the early return leaves selectedTab unchanged.
        mAdapter.selectedTab = position
    }

    fun selectTab(position: Int) {
        flingToPosition(mTabRecyclerView, position)
        (mTabRecyclerView.adapter as? TabAdapter)?.observers?.selectIndex(position)
    }

    private fun flingToPosition(rv: RecyclerView, position: Int) {
        rv.fling(0, 0)
        rv.smoothScrollToPosition(position)
    }

    // position 向前找找到第一个tab的 index
    private fun findTabForPosition(position: Int): Int? {
        // Results are cached per list position. Example: position 7, a header "B" at index 5 and
        // tabs A, B give a backward walk that reaches 5, matches tab 1, caches 7 to 1 and returns
        // 1.
        val lastTabPosition = mAdapter.lastPositionMap[position]
        if (lastTabPosition != null) return lastTabPosition
        for (i in position downTo 0) {
            val item = mAdapter[i]
            if (item is VerticalWithTabViewItem) {
                val text = item.tabText
                // If the tab adapter is not a BaseFeedAdapter, this header is skipped, which leads
                // to null.
                val adapter = mTabRecyclerView.adapter.asFeedAdapter() ?: continue
                val count = adapter.items.size - 1
                for (j in 0..count) {
                    val tabItem = adapter.getItem(j) as TabViewItem
                    if (TextUtils.equals(tabItem.mTabText, text)) {
                        mAdapter.lastPositionMap[position] = j
                        return j
                    }
                }
            }
        }
        return null
    }

    // tab 向后找到按第一个tab一样的title的tab的index
    private fun findPositionForTab(position: Int): Int? {
        // Results are cached per tab index, and the scan starts at the list index equal to that
        // tab index. Example: tab 2 is "C" and the headers are A, B, C at indexes 0, 4 and 9; the
        // scan runs from 2 and returns and caches 9.
        val firstTabPostion = mAdapter.firstPositionMap[position]
        if (firstTabPostion != null) return firstTabPostion
        val count = mAdapter.data.size
        for (i in position until count) {
            val item = mAdapter[i]
            val tabAdapter = mTabRecyclerView.adapter.asFeedAdapter() ?: continue
            if (item is VerticalWithTabViewItem) {
                val tabItem = tabAdapter.getItem(position) as TabViewItem
                if (TextUtils.equals(tabItem.mTabText, item.tabText)) {
                    mAdapter.firstPositionMap[position] = i
                    return i
                }
            }
        }
        return null
    }

    private fun RecyclerView.Adapter<*>?.asFeedAdapter() = this as? BaseFeedAdapter<*, *>

}
