/*
 * Encodes how far synced server time is from a live class's first two begin times as a two-digit
 * string, and maps order type codes to short names.
 */
package com.bytedance.minddance.android.course.utils

import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.live.api.ServerTimeSync
import kotlin.math.abs
import kotlin.math.log10

fun formatClassTimes(live: Pb_Service.ClassLive?): String {
    val serverTimeMs = ServerTimeSync.currentServerTimeMillis()
    val formatTimeStatus = { timeSec: Long, now: Long ->
        val timeUsedForCountdown = if (countDigits(timeSec) == 10) timeSec * 1000 else timeSec// 10位时间戳按秒处理，转为毫秒
        when {
            now < timeUsedForCountdown - 5 * 60 * 1000 -> 0// 0:距开始超过5分钟
            now < timeUsedForCountdown -> 1// 1:开始前5分钟内
            now < timeUsedForCountdown + 10 * 60 * 1000 -> 2// 2:开始后10分钟内
            else -> 3// 3:开始超过10分钟
        }
    }
    // A null live or fewer than two begin times gives "00".
    if ((live?.beginTime?.size ?: 0) < 2) return "00"
    // Digits join in begin-time order, e.g. a first class that began 20 minutes ago and a second
    // starting in 3 minutes give "31".
    return "" + formatTimeStatus(((live?.beginTime?.get(0)) ?: 0).toLong(), serverTimeMs) + formatTimeStatus(((live?.beginTime?.get(1)) ?: 0).toLong(), serverTimeMs)
}

private fun countDigits(value: Long): Int {
    val absValue = abs(value)
    // For 1000000000, log10 is 9, so it counts 10 digits; zero counts as one digit.
    return if (absValue != 0L) 1 + log10(absValue.toDouble()).toInt() else 1
}

/**
 * Null or unrecognized codes give "0".
 */
fun getOrderTypeName(integer: Int?): String {
    when (integer) {
        1005 -> {
            return "major"
        }
        1006 -> {
            return "renew"
        }
        1010 -> {
            return "trial"
        }
        else -> {
            return "0"
        }
    }
}
