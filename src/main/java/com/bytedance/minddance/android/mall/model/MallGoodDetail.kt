package com.bytedance.minddance.android.mall.model

import com.bytedance.minddance.android.service.common.response.BaseResponse
import com.google.gson.annotations.SerializedName

/** Answer of /points_mall/exchange_goods/detail. */
class MallGoodDetail(@SerializedName("data") val data: GoodDetailStructure? = null) : BaseResponse()
