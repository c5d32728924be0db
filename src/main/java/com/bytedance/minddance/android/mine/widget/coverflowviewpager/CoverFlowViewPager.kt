/*
 * Wraps a ViewPager from its own layout into a reusable avatar cover-flow widget. For each data
 * set, setItems builds a fresh CoverFlowAdapter and makes it both the pager's adapter and its page
 * change listener. It also registers this widget as the adapter's PageSelectListener, so a
 * selection travels from the ViewPager to the adapter, to this widget, and then to the listener
 * given to setOnPageSelectListener. Touch events that reach this layout itself are handed to the
 * pager so they can scroll it.
 */
package com.bytedance.minddance.android.mine.widget.coverflowviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.viewpager.widget.ViewPager

import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.model3.AvatarInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CoverFlowViewPager(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs), PageSelectListener {

    private var adapter: CoverFlowAdapter? = null
    private val viewPager: ViewPager

    /**
     * The pager lookup has to follow inflation, because the pager exists in the hierarchy only
     * once the layout is attached.
     */
    init {
        inflate(context, R.layout.mine_widget_cover_flow, this)
        viewPager = findViewById<View>(R.id.view_page_cover_flow) as ViewPager
        setupTouchListener()
    }

    private fun setupTouchListener() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9052).isSupported) {
            return
        }
        // Returns the pager's dispatchTouchEvent result, so the event counts as consumed whenever
        // the pager handles it.
        setOnTouchListener { view, event ->
            val patchProxyResult = PatchProxy.proxy(
                arrayOf(view, event),
                this,
                changeQuickRedirect,
                false,
                9060
            )
            if (patchProxyResult.isSupported) {
                return@setOnTouchListener patchProxyResult.result as Boolean
            }
            viewPager.dispatchTouchEvent(event)
        }
    }

    fun setItems(lists: List<AvatarInfo>, currentIndex: Int) {
        if (PatchProxy.proxy(
                arrayOf(lists, currentIndex),
                this,
                changeQuickRedirect,
                false,
                9053
            ).isSupported
        ) {
            return
        }
        // Unregistering the previous adapter stops it from rescaling views it no longer owns on
        // later scrolls.
        adapter?.let { viewPager.removeOnPageChangeListener(it) }
        adapter = CoverFlowAdapter(context)
        adapter!!.setPageSelectListener(this)
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(adapter!!)
        // Keeps up to three pages on each side attached, so neighbouring covers stay laid out and
        // scaled beside the current one.
        viewPager.offscreenPageLimit = 3
        // The items are filled before currentItem is set, so currentIndex points at an existing
        // page. ViewPager clamps an index that falls outside the list.
        adapter!!.setItems(lists, currentIndex)
        viewPager.currentItem = currentIndex
    }

    override fun onPageSelected(i: Int) {
        if (PatchProxy.proxy(arrayOf(Integer.valueOf(i)), this, changeQuickRedirect, false, 9054)
                .isSupported
        ) {
            return
        }
        // Relays the adapter's selection to the outside listener. Nothing happens until
        // setOnPageSelectListener has been called.
        pageSelectListener?.onPageSelected(i)
    }

    fun getCurrentItem(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9055)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        return viewPager.currentItem
    }

    fun setCurrentItem(position: Int) {
        if (PatchProxy.proxy(
                arrayOf(Integer.valueOf(position)),
                this,
                changeQuickRedirect,
                false,
                9056
            ).isSupported
        ) {
            return
        }
        viewPager.setCurrentItem(position)
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var pageSelectListener: PageSelectListener? = null

    fun setOnPageSelectListener(listener: PageSelectListener) {
        if (PatchProxy.proxy(
                arrayOf(listener),
                this,
                changeQuickRedirect,
                false,
                9057
            ).isSupported
        ) {
            return
        }
        this.pageSelectListener = listener
    }
}
