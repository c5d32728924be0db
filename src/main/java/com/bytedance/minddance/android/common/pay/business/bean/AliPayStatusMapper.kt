package com.bytedance.minddance.android.common.pay.business.bean

object AliPayStatusMapper {

    // Maps the AliPay result status to the unified pay result code.
    fun mapAliPayResult(aliPayResult: AliPayResult): Int {
        // A null or non-numeric resultStatus becomes null here and falls to else, giving -1.
        return when (aliPayResult.resultStatus?.toIntOrNull()) {
            9000 -> 0
            4000 -> -1
            6001 -> -2
            8000 -> -6
            6002 -> -3
            5000 -> -1
            6004 -> -7
            else -> -1
        }
    }

    // Keeps 0 and -2, turns every other code into -1.
    fun normalizeCode(code: Int): Int {
        // So -3, -6 and -7 from mapAliPayResult all become -1.
        return when (code) {
            0 -> 0
            -1 -> -1
            -2 -> -2
            else -> -1
        }
    }
}
