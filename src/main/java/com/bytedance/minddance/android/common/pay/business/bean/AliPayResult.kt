/*
 * Holds the three fields of an Alipay payment result and can fill them from the raw string map the
 * SDK returns. The static codes name the possible status values of that result.
 */
package com.bytedance.minddance.android.common.pay.business.bean

import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class AliPayResult(
    var resultStatus: String? = null,
    var result: String? = null,
    var memo: String? = null,
) : Parcelable {

    /**
     * 解析支付宝返回的结果
     */
    constructor(rawResult: Map<String, String>?) : this() {
        // A null map yields an object whose three fields are all null.
        if (rawResult == null) {
            return
        }
        for (key in rawResult.keys) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult[key]
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult[key]
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult[key]
            }
        }
    }

    companion object {
        const val ALI_PAY_SUCCESS = 9000
        const val ALI_PAY_PROCESSING = 8000
        const val ALI_PAY_FAIL = 4000
        const val ALI_PAY_UNKNOWN = 6004
        const val ALI_PAY_CANCEL = 6001
        const val ALI_PAY_REPEAT = 5000
        const val ALI_PAY_NET_ERROR = 6002
    }

}
