package com.bytedance.minddance.android.mall.model

import com.google.gson.annotations.SerializedName

/** A good's detail page: pictures, text and its price in coins. */
class GoodDetailStructure(
    @SerializedName("goods_id") val goodsId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("price") val price: Int = 0,
    @SerializedName("detail") val detail: String? = null,
    @SerializedName("images") val images: List<String>? = null,
    @SerializedName("detail_images") val detailImages: List<String>? = null
)
