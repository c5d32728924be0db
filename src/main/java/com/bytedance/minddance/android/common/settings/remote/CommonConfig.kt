/*
 * Holds the er_app_config values that Gson maps by serialized name; Gson builds it through the
 * no-argument constructor, so absent keys keep their initial values, and showGameListTab starts at
 * liveEnable's initial 1.
 */
package com.bytedance.minddance.android.common.settings.remote

import com.google.gson.annotations.SerializedName

class CommonConfig {

    @SerializedName("cdn_prefix_tt_lf")
    private val cdnPrefixTtLf: List<String>? = null

    @SerializedName("is_live_enable")
    val liveEnable: Int? = 1

    @SerializedName("is_feedbacker_enable")
    val feedbackerEnable: Boolean? = false

    @SerializedName("cdn_prefix_tt_sf")
    private val cdnPrefixTtSf: List<String>? = null

    // 游戏列表tab是否展示
    @SerializedName("show_game_list_tab")
    val showGameListTab: Int? = liveEnable

    @SerializedName("is_mall_enable")
    val isMallEnable: Int? = 0
}
