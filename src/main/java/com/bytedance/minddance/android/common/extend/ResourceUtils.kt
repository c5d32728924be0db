/*
 * Looks up dimensions, colors and strings by resource id from the application's resources, so
 * callers need no Context of their own.
 */
package com.bytedance.minddance.android.common.extend

import com.dallaren.android.appcontext.AppConfigDelegate

fun getDimensionPixelSize(id: Int): Int {
    return AppConfigDelegate.application.resources.getDimensionPixelSize(id)
}

fun getColor(id: Int): Int {
    return AppConfigDelegate.application.resources.getColor(id)
}

fun getString(id: Int): String {
    return AppConfigDelegate.application.resources.getString(id)
}
