/*
 * Holds a single title string for a feed row, displayed through the platform's one-line
 * simple_list_item_1 layout, which VH_CREATOR pairs with its view-holder factory.
 */
package com.bytedance.minddance.android.game.itemview

import androidx.annotation.Keep
import com.bytedance.minddance.android.game.viewholder.GameRecommendDeviceTitleItemViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.FeedItem
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.JvmField

class GameRecommendDeviceTitleItem() : FeedItem() {

    constructor(title: String) : this() {
        this.title = title
    }
    /**
     * Because this is lateinit, reading title on an item made with the no-arg constructor throws
     * UninitializedPropertyAccessException.
     */
    lateinit var title: String
        private set

    companion object {
        @Keep
        @JvmField
        val VH_CREATOR = ViewHolderCreator.create(
            { android.R.layout.simple_list_item_1 },
            {
                // The factory lets a Robust patch return the view holder first, and falls back to
                // a new GameRecommendDeviceTitleItemViewHolder.
                val result: PatchProxyResult =
                    PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 5597)
                if (result.isSupported) {
                    result.result as GameRecommendDeviceTitleItemViewHolder
                } else {
                    GameRecommendDeviceTitleItemViewHolder(it)
                }
            }
        )

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
