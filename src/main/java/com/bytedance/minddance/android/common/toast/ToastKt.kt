/*
 * Top-level helpers that show a toast on the application, either from text, where null shows
 * nothing, or from a string resource id.
 */
package com.bytedance.minddance.android.common.toast

import com.dallaren.android.appcontext.AppConfigDelegate

fun showToastText(
    text: String?
): Unit = text?.let { ToastManager.show(AppConfigDelegate.getApplication(), text) } ?: Unit

fun showToastResId(
    id: Int
): Unit = ToastManager.show(
    AppConfigDelegate.getApplication(),
    AppConfigDelegate.getApplication().resources.getString(id)
)
