/*
 * Wraps an inner RecyclerView adapter and shows fixed header views before its items and fixed
 * footer views after them, as one list. Item calls subtract the header count from the position
 * before reaching the inner adapter, and the data observer adds it to every change the inner
 * adapter reports. Headers and footers get negative view types built from two offsets, so the
 * inner adapter's types must be zero or more. Each created header or footer holder wraps its view
 * in a new FrameLayout, and those view types are kept out of the recycled pool.
 */
package com.bytedance.minddance.android.ui.widget.view.extendrecyclerview

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.common.utility.m
import com.bytedance.minddance.android.ui.widget.view.extendrecyclerview.ExtendRecyclerView.FixedView

/**
 * A null header or footer list becomes a new empty list. A non-null list is used as given, so
 * later changes the caller makes to it change the counts here.
 */
class ExtendRecyclerViewAdapter<VH : RecyclerView.ViewHolder>(private val headerViewInfos: MutableList<FixedView>?,
                                             private val footerViewInfos: MutableList<FixedView>?,
                                             private val adapter: Adapter<VH>) : RecyclerView.Adapter<ViewHolder>() {
    private var mInnerAdapter: Adapter<VH>? = null
    private var mOwnerRecyclerView: RecyclerView? = null

    /**
     * Reports each inner change again with positions moved past the headers. For example, with 2
     * headers, an insert at inner position 3 is reported at position 5.
     */
    private val mDataObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            val headerCount = getHeaderCount()
            notifyItemMoved(fromPosition + headerCount, toPosition + headerCount)
        }
    }
    private var mHeaderList: MutableList<FixedView>? = null
    private var mFooterList: MutableList<FixedView>? = null

    init {
        mHeaderList = headerViewInfos ?: ArrayList()
        mFooterList = footerViewInfos ?: ArrayList()
        setInnerAdapter(adapter)
    }

    fun getInnerAdapter(): Adapter<*>? {
        return mInnerAdapter
    }

    /**
     * The !! cannot fail, because the only assignments to either list are in init, and both are
     * non-null.
     */
    fun getHeaderCount(): Int = mHeaderList!!.size
    fun getFooterCount(): Int = mFooterList!!.size

    /**
     * Removes the observer from the old adapter before adding it to the new one, so the old
     * adapter's changes stop reaching this one. A full change is then reported.
     */
    fun setInnerAdapter(adapter: Adapter<VH>) {
        mInnerAdapter?.unregisterAdapterDataObserver(mDataObserver)

        mInnerAdapter = adapter
        mInnerAdapter?.registerAdapterDataObserver(mDataObserver)

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when {
            // Footer types are checked first because they are the lower range. With 1 footer,
            // -2000 is below -1999 and maps to footer index 0. With 2 headers, -999 fails that
            // check and is below -998, so it maps to header index 1.
            viewType < FooterTypeOffset + getFooterCount() -> {
                prepareRecycledPool(viewType)
                HeaderViewHolder(wrapInFrameLayout(mFooterList!![viewType - FooterTypeOffset].view))
            }
            viewType < HeaderTypeOffset + getHeaderCount() -> {
                prepareRecycledPool(viewType)
                HeaderViewHolder(wrapInFrameLayout(mHeaderList!![viewType - HeaderTypeOffset].view))
            }

            else -> {
                mInnerAdapter!!.onCreateViewHolder(parent, viewType)
            }
        }
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mInnerAdapter == null) return

        val headerCount = getHeaderCount()
        // Header and footer rows are not bound. Under a StaggeredGridLayoutManager they span all
        // columns, and the cast works because wrapInFrameLayout asks the layout manager for its
        // own params type.
        if (position < headerCount || position >= headerCount + mInnerAdapter!!.itemCount) {
            val itemView = holder.itemView
            val hi: ViewGroup.LayoutParams? = itemView.layoutParams
            if (hi is StaggeredGridLayoutManager.LayoutParams) {
                hi.isFullSpan = true
            }
            return
        }

        @Suppress("UNCHECKED_CAST")
        mInnerAdapter!!.onBindViewHolder(holder as VH, position - headerCount)
    }

    /**
     * Applies the same header and footer rule as the bind method above, and passes the payloads on
     * for inner items.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (mInnerAdapter == null) return

        val headerCount = getHeaderCount()
        if (position < headerCount || position >= (headerCount + mInnerAdapter!!.itemCount)) {
            val lp = holder.itemView.layoutParams
            if (lp is StaggeredGridLayoutManager.LayoutParams) {
                lp.isFullSpan = true
            }
            return
        }

        @Suppress("UNCHECKED_CAST")
        mInnerAdapter!!.onBindViewHolder(holder as VH, position - headerCount, payloads)
    }

    override fun getItemCount(): Int {
        return getHeaderCount() + getFooterCount() + (mInnerAdapter?.itemCount ?: 0)
    }

    /**
     * With 2 headers, 5 inner items and 1 footer: position 1 gives -999, positions 2 to 6 give the
     * inner types for 0 to 4, and position 7 gives -2000 + 7 - 2 - 5 = -2000.
     */
    override fun getItemViewType(position: Int): Int {
        val innerCount = mInnerAdapter?.itemCount ?: 0
        val headerCount = getHeaderCount()
        return when {
            headerCount > position -> HeaderTypeOffset + position

            headerCount <= position && position < headerCount + innerCount -> {
                val itemViewType = mInnerAdapter!!.getItemViewType(position - headerCount)
                // A negative inner type could fall into the footer or header ranges that
                // onCreateViewHolder checks first, so it is rejected.
                if (itemViewType < 0) {
                    throw IllegalArgumentException("Your adapter's itemViewType must >= 0")
                }
                itemViewType
            }

            else -> FooterTypeOffset + position - headerCount - innerCount
        }
    }

    /**
     * No limit is set while there is no owner RecyclerView, such as before attach.
     */
    private fun prepareRecycledPool(viewType: Int) {
        // 不缓存该 Header/Footer 类型的 ViewHolder
        val pool = mOwnerRecyclerView?.recycledViewPool ?: return
        pool.setMaxRecycledViews(viewType, 0)
    }

    /**
     * The RecyclerView is kept so the pool and layout manager can be reached later. The inner
     * adapter is told about the attach as well.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        mOwnerRecyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)

        mInnerAdapter?.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        mOwnerRecyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)

        mInnerAdapter?.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Holders of inner items are passed to the inner adapter through the unchecked cast. Header
     * and footer holders get the base behavior.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        if (holder !is HeaderViewHolder) {
            @Suppress("UNCHECKED_CAST")
            mInnerAdapter?.onViewRecycled(holder as VH)
        } else {
            super.onViewRecycled(holder)
        }
    }

    /**
     * Returns false when there is no inner adapter.
     */
    override fun onFailedToRecycleView(holder: ViewHolder): Boolean {
        return if (holder !is HeaderViewHolder) {
            @Suppress("UNCHECKED_CAST")
            mInnerAdapter?.onFailedToRecycleView(holder as VH) ?: false
        } else {
            super.onFailedToRecycleView(holder)
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        if (holder !is HeaderViewHolder) {
            @Suppress("UNCHECKED_CAST")
            mInnerAdapter?.onViewAttachedToWindow(holder as VH)
        } else {
            super.onViewAttachedToWindow(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        if (holder !is HeaderViewHolder) {
            @Suppress("UNCHECKED_CAST")
            mInnerAdapter?.onViewDetachedFromWindow(holder as VH)
        } else {
            super.onViewDetachedFromWindow(holder)
        }
    }

    private class HeaderViewHolder(itemView: View) : ViewHolder(itemView)

    /**
     * Width matches the parent and height wraps the content. When a layout manager is set, it
     * converts these params to its own type.
     */
    private fun wrapInFrameLayout(view: View): View {
        var params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mOwnerRecyclerView?.let { r ->
            if (r.layoutManager != null) {
                params = r.layoutManager!!.generateLayoutParams(params)
            }
        }

        m.a(view)
        /**
         * Each call makes a new FrameLayout, so every created holder gets its own wrapper around
         * the same fixed view.
         */
        return FrameLayout(view.context).apply {
            addView(view)
            layoutParams = params
        }
    }

    companion object {
        // Header 的 itemViewType 为 HeaderTypeOffset + 索引，Footer 为 FooterTypeOffset + 索引，
        // 内部 Adapter 的 itemViewType 须 >= 0
        private var HeaderTypeOffset = -1000
        private var FooterTypeOffset = -2000
    }
}
