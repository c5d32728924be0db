/*
 * Horizontal RecyclerView for a TabAdapter: setAdapter installs a horizontal LinearLayoutManager,
 * tab clicks reach the listener given to setOnTabSelectedListener, and attaching or detaching
 * refreshes or clears the adapter's selection observers.
 */
package com.bytedance.minddance.android.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TabRecyclerView: RecyclerView {

    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs : AttributeSet?) : this(context,attrs,0)

    constructor(context: Context, attrs : AttributeSet?, defStyle: Int) : super(context,attrs,defStyle)

    fun setAdapter(adapter: TabAdapter) {
        super.setAdapter(adapter)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Requires a TabAdapter to be set first; otherwise the cast fails.
     */
    fun setOnTabSelectedListener(listener: TabSelectable) {
        (adapter as TabAdapter).listener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebinding re-registers holders that detaching removed from the hub.
        adapter?.notifyDataSetChanged()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (adapter as TabAdapter).observers.clearObservers()
    }

}
