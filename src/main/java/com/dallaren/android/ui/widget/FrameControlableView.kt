/*
 * A LottieAnimationView subclass that only adds a private frame-limit constant.
 */
package com.dallaren.android.ui.widget

import com.airbnb.lottie.LottieAnimationView

class FrameControlableView protected constructor(
) : LottieAnimationView(null) {
    companion object {
        private const val MAX_FRAME = 99
    }
}
