/*
 * Holds a device name, a device model and a span count for one feed row, plus a static VH_CREATOR
 * that pairs its layout with a view-holder factory. The setters are private, so values are fixed
 * at construction, and the no-arg constructor leaves both names null and spanCount 0.
 */
package com.bytedance.minddance.android.game.itemview

import androidx.annotation.Keep
import com.bytedance.minddance.android.game.viewholder.GameRecommendDeviceNameItemViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.FeedItem
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.selrirex.android.er.game.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.JvmField

/**
 * 设备名称区域
 */
class GameRecommendDeviceNameItem() : FeedItem() {

    constructor(deviceName: String?, deviceModel: String?, spanCount: Int) : this() {
        this.deviceName = deviceName
        this.deviceModel = deviceModel
        this.spanCount = spanCount
    }

    var deviceName: String? = null
        private set

    var deviceModel: String? = null
        private set

    var spanCount: Int = 0
        private set

    companion object {
        @Keep
        @JvmField
        val VH_CREATOR = ViewHolderCreator.create(
            { R.layout.er_game_item_recommend_device_name },
            {
                val result: PatchProxyResult =
                    PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 5594)
                if (result.isSupported) {
                    result.result as GameRecommendDeviceNameItemViewHolder
                } else {
                    GameRecommendDeviceNameItemViewHolder(it)
                }
            }
        )

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
