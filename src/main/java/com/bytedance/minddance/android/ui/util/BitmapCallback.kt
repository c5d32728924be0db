/*
 * Callback contract for receiving a bitmap that may be null.
 */
package com.bytedance.minddance.android.ui.util

import android.graphics.Bitmap

interface BitmapCallback {
    fun onBitmapLoaded(bitmap: Bitmap?)
}
