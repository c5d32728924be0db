/*
 * Holds one device name and a span count for a feed row, with a static VH_CREATOR that pairs its
 * layout with a view-holder factory; values are set only through the secondary constructor.
 */
package com.bytedance.minddance.android.game.itemview

import androidx.annotation.Keep
import com.bytedance.minddance.android.game.viewholder.GameRecommendDeviceSingleNameItemViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.FeedItem
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.selrirex.android.er.game.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.JvmField

/**
 * 设备名称区域-单设备
 */
class GameRecommendDeviceSingleNameItem() : FeedItem() {

    constructor(deviceName: String, spanCount: Int) : this() {
        this.deviceName = deviceName
        this.spanCount = spanCount
    }
    /**
     * Unlike the nullable fields of GameRecommendDeviceNameItem, this is lateinit: reading it on
     * an item made with the no-arg constructor throws UninitializedPropertyAccessException.
     */
    lateinit var deviceName: String
        private set

    var spanCount: Int = 0
        private set

    companion object {
        @Keep
        @JvmField
        val VH_CREATOR = ViewHolderCreator.create(
            { R.layout.er_game_item_recommend_device_single_name },
            {
                // A Robust patch may supply the view holder; otherwise a new
                // GameRecommendDeviceSingleNameItemViewHolder is built from the factory argument.
                val result: PatchProxyResult =
                    PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 5595)
                if (result.isSupported) {
                    result.result as GameRecommendDeviceSingleNameItemViewHolder
                } else {
                    GameRecommendDeviceSingleNameItemViewHolder(it)
                }
            }
        )

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
