/*
 * Lets any object call toJson() directly by delegating to JsonUtil.
 */
package com.bytedance.minddance.android.live.home.utils

fun Any.toJson(): String {
    return JsonUtil.toJson(this)
}
