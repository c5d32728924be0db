/*
 * Looks up a string resource through the application context held by AppConfigDelegate.
 */
package com.dallaren.android.ui.click

import com.dallaren.android.appcontext.AppConfigDelegate

fun getString(resId: Int): String {
    return AppConfigDelegate.context.resources.getString(resId)
}
