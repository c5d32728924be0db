package com.bytedance.minddance.android.mall.model

import com.google.gson.annotations.SerializedName

/** One exchangeable good in the mall's grid. */
class MallCategory(
    @SerializedName("goods_id") val goodId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("price") val price: Int = 0,
    @SerializedName("icon") val icon: String? = null
)
