/*
 * Builds a static screen of recommended devices: a back button and a RecyclerView fed by a flat
 * list of feed items assembled once in initView from string resources and route-intent values.
 * initView wires the back button to onBackPressed, then adds a tip, an iOS header with device
 * names paired two per row, and an Android header with two single-line tips. Every view lookup
 * goes through findCachedView, which memoizes findViewById results in a lazily created map.
 * applyStatusBarMargin, initView and findCachedView first ask PatchProxy whether the call is taken
 * over, returning early if so.
 */
package com.bytedance.minddance.android.game.activity

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.l
import com.bytedance.minddance.android.game.R
import com.bytedance.minddance.android.game.itemview.GameRecommendDeviceNameItem
import com.bytedance.minddance.android.game.itemview.GameRecommendDeviceSingleNameItem
import com.bytedance.minddance.android.game.itemview.GameRecommendDeviceTipItem
import com.bytedance.minddance.android.game.itemview.GameRecommendDeviceTitleItem
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.utils.statusbar.ImmersedStatusBarUtils
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedAdapter
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.FeedItem
import com.bytedance.minddance.android.ui.widget.view.ViewClickUtils
import com.bytedance.router.annotation.RouteUri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@RouteUri
class GameRecommendDeviceActivity : CommonActivity() {
    override fun getLayoutId(): Int = R.layout.er_game_activity_recommend_device

    override fun initListeners() {}

    override fun initData() {}

    /**
     * Shifts the back button down by adding l.e's value to its existing top margin, but only when
     * the immersive status bar is enabled; if the view is missing or its params are not
     * LinearLayout.LayoutParams, nothing changes.
     */
    override fun applyStatusBarMargin() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2991).isSupported) {
            return
        }
        ((findCachedView(R.id.ivRecommendDeviceBack) as AppCompatImageView?)?.layoutParams as? LinearLayout.LayoutParams)?.apply { topMargin += if (ImmersedStatusBarUtils.isEnabled()) l.e(this@GameRecommendDeviceActivity) else 0 }
    }

    override fun initView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 2992).isSupported) {
            return
        }
        super.initView()
        (findCachedView(R.id.ivRecommendDeviceBack) as AppCompatImageView?)?.setOnClickListener(ViewClickUtils.clickListener {
            onBackPressed()
        })

        val recommendAdapter = BaseFeedAdapter<FeedItem, BaseFeedViewHolder<FeedItem>>()
        (findCachedView(R.id.rvRecommendDevice) as RecyclerView).adapter = recommendAdapter
        (findCachedView(R.id.rvRecommendDevice) as RecyclerView).layoutManager = LinearLayoutManager(this)

        val list = mutableListOf<FeedItem>()
        list += GameRecommendDeviceTipItem(getString(R.string.er_game_recommend_device_title))
        list += GameRecommendDeviceTitleItem(getString(R.string.er_game_recommend_device_ios))
        val deviceList = getRouteIntent()?.d("key_ios_recommend_device")
        deviceList?.let { dList ->
            // two device names per row
            for (i in dList.indices step 2) {
                // For row alignment, the last row (two or fewer names left) gets 2, and this wins
                // even when i == 0; the first row gets 0 and middle rows get 1. For example, five
                // names give rows aligned 0, 1, 2, and a one-row list gets 2.
                val align = if (dList.size - i <= 2) 2 else if (i == 0) 0 else 1
                // With an odd count, the final row's second name is null; for example, the fifth
                // of five names is paired with nothing.
                list.add(GameRecommendDeviceNameItem(dList[i], if (i < dList.size - 1) dList[i + 1] else null, align))
            }
        }

        list += GameRecommendDeviceTitleItem(getString(R.string.er_game_recommend_device_android))
        list += GameRecommendDeviceSingleNameItem(getString(R.string.er_game_recommend_device_android_tip1), 0)
        // The memory value falls back to 0 when there is no intent and is integer-divided by 1024,
        // so 3072 shows 3 and 1500 shows 1.
        list += GameRecommendDeviceSingleNameItem(getString(R.string.er_game_recommend_device_android_tip2, (getRouteIntent()?.a("key_min_memory_mb", 0) ?: 0) / 1024), 2)

        recommendAdapter.setItems(list)
    }

    private var viewCache: HashMap<Int, View>? = null

    override fun findCachedView(i: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any>(i), this, changeQuickRedirect, false, 2993)
        if (result.isSupported) {
            return result.result as View?
        }
        val cacheMap = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        // On a cache miss, findViewById is called and its result is stored, so later lookups of
        // the same id skip the view-hierarchy search.
        return cacheMap[i] ?: findViewById<View>(i).also { cacheMap[i] = it }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
