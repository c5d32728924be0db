/*
 * Pairs a Lottie drawable with the rotation, in degrees, that MultiLottieView applies when drawing
 * it.
 */
package com.bytedance.minddance.android.ui.anim.lottie

import com.airbnb.lottie.LottieDrawable
import com.meituan.robust.ChangeQuickRedirect

data class LottieDrawableCell(val rotate: Float, val drawable: LottieDrawable) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
