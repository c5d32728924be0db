package com.bytedance.minddance.android.mall.model

import com.google.gson.annotations.SerializedName

/** A good's detail page: pictures, text, its price in coins, its status (1 on sale, 2 off the shelf) and stock. */
class GoodDetailStructure(
    @SerializedName("goods_id") val goodsId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("price") val price: Int = 0,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("stock") val stock: Int = 0,
    @SerializedName("detail") val detail: String? = null,
    @SerializedName("images") val images: List<String>? = null,
    @SerializedName("detail_images") val detailImages: List<String>? = null
)
