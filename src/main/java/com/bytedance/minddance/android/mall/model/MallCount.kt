package com.bytedance.minddance.android.mall.model

import com.bytedance.minddance.android.service.common.response.BaseResponse
import com.google.gson.annotations.SerializedName

/** Answer of /points_mall/points/count: the pupil's coins and those about to expire. */
class MallCount(@SerializedName("data") val data: Data? = null) : BaseResponse() {
    class Data(
        @SerializedName("count") val coin: Int = 0,
        @SerializedName("overdue_count") val overdueCoin: Int = 0,
        /** When the expiring coins go, in seconds. */
        @SerializedName("overdue_time") val overdueTime: String? = null
    )
}
