/*
 * Gson fills this from one page; missing fields keep the defaults: null goods and no more pages.
 */
package com.bytedance.minddance.android.mall.model

import com.bytedance.minddance.android.service.common.response.BaseResponse
import com.google.gson.annotations.SerializedName

/** Answer of /points_mall/exchange_goods/list: one page of goods. */
class MallGoodList(@SerializedName("data") val data: Data? = null) : BaseResponse() {
    /**
     * MallViewStore hands hasMore to flag().
     */
    class Data(
        @SerializedName("goods") val goods: List<MallCategory>? = null,
        @SerializedName("has_more") val hasMore: Boolean = false
    )
}
