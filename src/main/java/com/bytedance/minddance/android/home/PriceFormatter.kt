/*
 * Divides an integer price string by 100, dropping the fraction when exact: "1500" gives "15",
 * "1550" gives "15.5"; non-integer text comes back unchanged.
 */
@file:JvmName("PriceFormatter")

package com.bytedance.minddance.android.home

fun formatPrice(price: String): String {
    var formatString = price
    try {
        formatString = if (price.toInt() % 100 == 0) {
            (price.toInt() / 100).toString()
        } else {
            (price.toInt() / 100f).toString()
        }

    } catch (e: Exception) {
        // not an integer: the text is returned unchanged
    }
    return formatString
}
