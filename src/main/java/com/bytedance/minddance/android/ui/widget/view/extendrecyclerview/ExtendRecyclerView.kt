/*
 * A RecyclerView that keeps header and footer fixed views and, once any exist, wraps a plain
 * adapter in ExtendRecyclerViewAdapter on setAdapter so the fixed views sit in one adapter with
 * the items. The visible-position getters branch on the layout manager type. LinearLayoutManager
 * answers directly, StaggeredGridLayoutManager fills a reused per-span buffer that is then reduced
 * to one position, and any other manager reads the adapter position of the first or last attached
 * child. Scroll state and scroll deltas go to a single PositionListener, and a hook sees each
 * intercepted touch event after RecyclerView has made its own decision.
 */
package com.bytedance.minddance.android.ui.widget.view.extendrecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.minddance.android.common.number.ArrayStats
import java.util.concurrent.CopyOnWriteArrayList

open class ExtendRecyclerView : RecyclerView {

    /**
     * These list objects are handed to the wrapping adapter in wrapAdapter, and whether they are
     * empty decides whether setAdapter wraps at all.
     */
    private val headerViews = ArrayList<FixedView>()
    private val footerViews = ArrayList<FixedView>()
    /**
     * Listeners waiting for a layout manager that implements ListenerRegistrar; setLayoutManager
     * registers them there and then empties the list.
     */
    private var scrollListeners : CopyOnWriteArrayList<IndexListener>? = null
    //临时缓存，避免每次onScroll都在这请求这么大的一个数组。
    private var spanPositions : IntArray? = null

    /**
     * Only one listener is kept, so setScrollListener replaces any earlier one.
     */
    private var scrollListener: PositionListener? = null

    /**
     * Called after RecyclerView computes its intercept result, and it cannot change that result.
     */
    var interceptTouchEventHook : ((motionEvent :MotionEvent) -> Unit)? = null

    /*-------------------------------------------------------------
     *
     *                    Constructor
     *
     --------------------------------------------------------------*/

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    val headerViewsCount: Int
        get() {
            return headerViews.size
        }

    val footerViewsCount: Int
        get() {
            return footerViews.size
        }

    /**
     * The adapter wrapped by [ExtendRecyclerViewAdapter], or the set adapter itself if it is not wrapped.
     */
    val originAdapter: Adapter<*>?
        get() {
            val adapter = super.getAdapter()
            return if (adapter is ExtendRecyclerViewAdapter<*>) {
                // A wrapper whose inner adapter is null is returned as is.
                adapter.getInnerAdapter() ?: adapter
            } else adapter
        }

    val count: Int
        get() {
            val adapter = getAdapter()
            // This reads getAdapter(), so when the adapter is wrapped the count also includes
            // header and footer rows.
            return adapter?.itemCount ?: 0
        }

    /**
     * Uses the first attached child, so the result is a wrapped-adapter position that counts
     * headers, or NO_POSITION when no child is attached.
     */
    val firstVisiblePosition: Int
        get() = if (childCount > 0) getChildAdapterPosition(getChildAt(0)) else NO_POSITION

    /**
     * 和LinearLayoutManager一致找到对外可见的第一个position
     *
     * @return The adapter position of the first visible item or {@link RecyclerView#NO_POSITION} if
     * there aren't any visible items.
     */
    val firstVisiblePositionWithoutHideItem: Int
        get() {
            val layoutManager = layoutManager
            if (layoutManager is LinearLayoutManager) {
                return layoutManager.findFirstVisibleItemPosition()
            } else if (layoutManager is StaggeredGridLayoutManager) {
                val spanCount = layoutManager.spanCount
                if (spanCount <= 0) {
                    return NO_POSITION
                }
                // The buffer is reused across calls and reallocated when the span count changes.
                // StaggeredGridLayoutManager needs an array of spanCount entries.
                spanPositions.let {
                    if (it == null) {
                        spanPositions = IntArray(spanCount)
                    } else if (it.size != spanCount) {
                        spanPositions = IntArray(spanCount)
                    }
                }
                layoutManager.findFirstVisibleItemPositions(spanPositions)
                // The per-span entries, one for each span, are reduced by ArrayStats.findMin to a
                // single position.
                return ArrayStats.findMin(spanPositions)
            } else {
                return if (childCount > 0) getChildAdapterPosition(getChildAt(0)) else NO_POSITION
            }
        }

    /**
     * use findLastVisibleItemPosition in [LinearLayoutManager]
     */
    val lastVisiblePosition: Int
        get() {
            val layoutManager = layoutManager
            if (layoutManager is LinearLayoutManager) {
                return layoutManager.findLastVisibleItemPosition()
            } else if (layoutManager is StaggeredGridLayoutManager) {
                val spanCount = layoutManager.spanCount
                if (spanCount <= 0) {
                    return NO_POSITION
                }
                // This buffer is shared with firstVisiblePositionWithoutHideItem, so each call
                // overwrites the entries left by the other.
                spanPositions.let {
                    if (it == null) {
                        spanPositions = IntArray(spanCount)
                    } else if (it.size != spanCount) {
                        spanPositions = IntArray(spanCount)
                    }
                }
                layoutManager.findLastVisibleItemPositions(spanPositions)
                // The last-visible entries of all spans are reduced by ArrayStats.findMax to one
                // position.
                return ArrayStats.findMax(spanPositions)
            } else {
                // Falls back to the adapter position of the last attached child, or NO_POSITION
                // when nothing is attached.
                return if (childCount > 0) getChildAdapterPosition(getChildAt(childCount - 1)) else NO_POSITION
            }
        }

    /**
     * Adds a fixed view to the recycler view.
     * @param v
     */
    @JvmOverloads
    fun addFooterView(v: View, data: Any? = null, refresh: Boolean = true) {
        val fixedViewInfo = FixedView(v)
        fixedViewInfo.setData(data)
        // With no adapter set yet, the footer only waits in the list until a later setAdapter call
        // wraps the adapter.
        footerViews.add(fixedViewInfo)
        val adapter = super.getAdapter() ?: return

        if (adapter !is ExtendRecyclerViewAdapter<*>) {
            // The footer list is now non-empty, so routing the unwrapped adapter back through
            // setAdapter wraps it.
            setAdapter(adapter)
        }
        adapter.notifyDataSetChanged()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // The cast is unchecked, so any adapter type is passed on as Adapter<ViewHolder>.
        wrapAdapter(adapter as Adapter<ViewHolder>?, false)
    }

    fun wrapAdapter(adapter: Adapter<ViewHolder>?, force: Boolean) {
        var adapter = adapter
        // For a non-null adapter the check reads as force || (fixed views exist && not already
        // wrapped). With force an already wrapped adapter is wrapped again; a null adapter is
        // never wrapped.
        if (adapter != null && (force || (headerViews.size > 0 || footerViews.size > 0) && adapter !is ExtendRecyclerViewAdapter<*>)) {
            // For compatibility, we pass the header row view to the adapter if the recycler view requires a wrapped
            // adapter to function.
            adapter = ExtendRecyclerViewAdapter(this.headerViews, this.footerViews, adapter!!)
        }
        // RecyclerView receives either the new wrapper or the adapter unchanged, including null.
        super.setAdapter(adapter)
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)
        // Pending listeners are moved only to a layout manager that implements ListenerRegistrar.
        // After the clear, a later layout manager does not get them.
        if (layout is ListenerRegistrar && !CollectionUtils.isEmpty(scrollListeners)) {
            scrollListeners!!.forEach {
                val layoutManager = layout as ListenerRegistrar
                layoutManager.registerListener(it)
            }
            scrollListeners!!.clear()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val touchEventResult = super.onInterceptTouchEvent(e)
        // The hook runs even when super has decided to intercept, and the value it returns is
        // ignored.
        interceptTouchEventHook?.invoke(e)
        return touchEventResult
    }


    override fun onTouchEvent(e: MotionEvent): Boolean {
        return super.onTouchEvent(e)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // The state is forwarded only after RecyclerView has handled it.
        scrollListener?.onPositionChanged(state)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // Passes on the raw dx and dy of this scroll step, not positions.
        scrollListener?.onPositionRangeChanged(dx, dy)
    }

    fun setScrollListener(scrollListener: PositionListener) {
        this.scrollListener = scrollListener
    }

    /**
     * Internal class which holds information about a "fixed" view that is adding into the
     * [ExtendRecyclerView]
     */
    class FixedView(val view: View) {
        /**
         * The payload set by addFooterView's data argument, which may be null.
         */
        private var data: Any? = null

        fun setData(data: Any?) {
            this.data = data
        }
    }

}
