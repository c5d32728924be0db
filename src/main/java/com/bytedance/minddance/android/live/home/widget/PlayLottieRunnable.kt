/*
 * Runnable that starts the given Lottie view's animation each time it runs.
 */
package com.bytedance.minddance.android.live.home.widget

import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView

class PlayLottieRunnable(private val lottieView: RecycleLottieView): Runnable {
    override fun run() {
        lottieView.playAnimation()
    }

}
