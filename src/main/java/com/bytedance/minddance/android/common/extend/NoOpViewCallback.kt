/*
 * Supplies one shared view callback that ignores its view and does nothing.
 */
package com.bytedance.minddance.android.common.extend

import android.view.View

val NoOpViewCallback: (View) -> Unit = {}
