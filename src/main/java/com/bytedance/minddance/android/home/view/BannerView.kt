/*
 * A horizontal RecyclerView snapped one page at a time; the idle scroll state keeps current and
 * the indicator on the settled page. Auto-play is one self-reposting runnable on a main-looper
 * handler. Every path that affects it, from setters and new data to window attach and the host
 * list's scrolling, goes through restartPlay or cancels it.
 */
package com.bytedance.minddance.android.home.view

import android.content.Context
import android.graphics.Outline
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.home.R
import com.bytedance.minddance.android.ui.widget.allfeed.quick.BaseQuickAdapter
import com.bytedance.minddance.android.ui.widget.allfeed.quick.holder.BaseQuickViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.ItemsRequester
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.LoadMoreStatus
import com.bytedance.minddance.android.ui.widget.view.banner.BannerIndicator

/**
 * Paged banner: one page at a time in a horizontal list, optionally turning on its own every
 * interval, with an indicator over it. The home feed fills it from the index banners; other
 * screens hand it an adapter of their own.
 */
@ModelView
class BannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var list: RecyclerView
    private val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    /**
     * Page turns therefore run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var autoPlay = false
    private var interval = 3000L
    private var indicator: BannerIndicator? = null
    private var hostList: EpoxyRecyclerView? = null
    /**
     * Index of the settled page; only the idle scroll state changes it.
     */
    private var current = 0

    /**
     * Goes to the next page, wrapping: with 4 pages and current 3 it goes to 0. It reposts even
     * with one page or none, until it is removed.
     */
    private val turnPage = object : Runnable {
        override fun run() {
            val count = list.adapter?.itemCount ?: 0
            if (count > 1) {
                list.smoothScrollToPosition((current + 1) % count)
            }
            handler.postDelayed(this, interval)
        }
    }

    init {
        View.inflate(context, R.layout.er_home_banner, this)
        list = findViewById(R.id.er_home_banner_list)
        list.layoutManager = layoutManager
        PagerSnapHelper().attachToRecyclerView(list)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                indicator?.onPageScrollStateChanged(newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The first fully visible item becomes current; -1, returned when none is, is
                    // ignored.
                    val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (position >= 0 && position != current) {
                        current = position
                        indicator?.onPageSelected(position)
                    }
                }
            }
        })
    }

    fun setAutoPlay(autoPlay: Boolean): BannerView {
        this.autoPlay = autoPlay
        restartPlay()
        return this
    }

    fun setIndicator(indicator: BannerIndicator?): BannerView {
        // The old indicator's view is removed first; wrap-content params are used when the new one
        // gives none.
        this.indicator?.let { removeView(it.getView()) }
        this.indicator = indicator
        indicator?.let { addView(it.getView(), it.getParams() ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)) }
        return this
    }

    fun setInterval(interval: Int): BannerView {
        this.interval = interval.toLong()
        restartPlay()
        return this
    }

    fun setRoundRadius(radius: Float): BannerView {
        list.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        list.clipToOutline = true
        return this
    }

    fun setPageMargin(margin: Int): BannerView {
        list.setPadding(margin, 0, margin, 0)
        // With a margin, the padding is not clipped so neighbouring pages show in it; margin 0
        // restores clipping.
        list.clipToPadding = margin == 0
        return this
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        list.adapter = adapter
        // A new adapter starts at page 0, and the indicator gets page 0 and its page count.
        current = 0
        indicator?.updateIndicator(0, adapter.itemCount)
        restartPlay()
    }

    /**
     * Home banners at 343dp x 142dp, one page each.
     */
    @ModelProp
    fun setBannerData(banners: List<Pb_Service.AppBanner>?) {
        // Pixel sizes round to nearest: at density 2, 142dp is 284 and 343dp is 686.
        val density = resources.displayMetrics.density
        val adapter = object : BaseQuickAdapter<ListItem, BaseQuickViewHolder<ListItem>>() {
            override fun createLoadMoreView() = LoadMoreStatus()
        }
        // Null banners give an empty adapter.
        val items: List<ListItem> = banners.orEmpty().mapIndexed { index, banner ->
            HomeBannerItemView(index, banner, (density * 142 + 0.5f).toInt(), (density * 343 + 0.5f).toInt())
        }
        // The banners are all known: the adapter's own first load (on attach) answers with them.
        adapter.setItemsRequester(ItemsRequester { _, listener -> listener.onItemsLoaded(items) })
        // Set before setAdapter so the indicator gets the real page count.
        adapter.setNewData(items)
        setAdapter(adapter)
    }

    /**
     * The feed list the banner sits in: the pages stop turning while the banner is scrolled out
     * of it.
     */
    @ModelProp(options = [ModelProp.Option.DoNotHash])
    fun setRecycleViewListener(recyclerView: EpoxyRecyclerView?) {
        // Moves the listener from the previous host to the new one; null only detaches. DoNotHash
        // keeps this list out of the model's hash.
        hostList?.removeOnScrollListener(hostScroll)
        hostList = recyclerView
        recyclerView?.addOnScrollListener(hostScroll)
    }

    private val hostScroll = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // top + height is the banner's bottom relative to its parent: top -200 and height 150
            // give -50, so turning stops. While the banner is visible, each scroll event restarts
            // the delay, so pages hold while the host keeps scrolling.
            if (isAttachedToWindow && top + height > 0) restartPlay() else handler.removeCallbacks(turnPage)
        }
    }

    private fun restartPlay() {
        handler.removeCallbacks(turnPage)
        // Cancelling first keeps at most one turn pending.
        if (autoPlay && isAttachedToWindow) handler.postDelayed(turnPage, interval)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartPlay()
    }

    override fun onDetachedFromWindow() {
        // The runnable holds this view, so it is taken off the queue on detach.
        handler.removeCallbacks(turnPage)
        super.onDetachedFromWindow()
    }
}
