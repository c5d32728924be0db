/*
 * Appends URL-encoded key/value pairs to a query StringBuilder; the Int overload formats the
 * number and reuses the String version.
 */
package com.bytedance.bdturing.ext

import com.bytedance.bdturing.BdTuringUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

fun StringBuilder.appendParams(key: String, value: Int): StringBuilder {
    return this.appendParams(key, "$value")
}

fun StringBuilder.appendParams(key: String, value: String?): StringBuilder {
    // A null value adds nothing. Otherwise it adds "&key=value", so the builder must already hold
    // the start of a query.
    value ?: return this
    try {
        append("&")
        append(key)
        append("=")
        append(URLEncoder.encode(value, "utf-8"))
    } catch (e: UnsupportedEncodingException) {
        BdTuringUtils.printError(e)
    }
    return this
}
