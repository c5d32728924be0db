/*
 * Holds a single tip string for a feed row, displayed through the platform's one-line
 * simple_list_item_1 layout, which VH_CREATOR pairs with its view-holder factory.
 */
package com.bytedance.minddance.android.game.itemview

import androidx.annotation.Keep
import com.bytedance.minddance.android.game.viewholder.GameRecommendDeviceTipItemViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.FeedItem
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.JvmField

class GameRecommendDeviceTipItem() : FeedItem() {

    constructor(tip: String) : this() {
        this.tip = tip
    }
    /**
     * Because this is lateinit, reading tip on an item made with the no-arg constructor throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tip: String
        private set

    companion object {
        @Keep
        @JvmField
        val VH_CREATOR = ViewHolderCreator.create(
            { android.R.layout.simple_list_item_1 },
            {
                // The factory lets a Robust patch return the view holder first, and falls back to
                // a new GameRecommendDeviceTipItemViewHolder.
                val result: PatchProxyResult =
                    PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 5596)
                if (result.isSupported) {
                    result.result as GameRecommendDeviceTipItemViewHolder
                } else {
                    GameRecommendDeviceTipItemViewHolder(it)
                }
            }
        )

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
