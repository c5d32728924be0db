/*
 * Resizes a TextureView so that its width is the screen's longer side and its height follows the
 * given video ratio. The real display size is read and then ordered by length, so the result is
 * the same in either orientation.
 */
package com.bytedance.minddance.android.live.home.utils

import android.graphics.Point
import android.view.TextureView
import android.view.WindowManager
import com.dallaren.android.log.LogDelegator

object TextureViewAspectRatio {

/**
 * 按视频宽高比调整 TextureView 尺寸：宽度取屏幕长边，高度按比例计算
 */
fun applyAspectRatio(windowManager: WindowManager, textureView: TextureView, aspectRatio: Point){
    Point().also {
        windowManager.defaultDisplay.getRealSize(it)
    }.also {
        var screenWidth = it.x
        var screenHeight = it.y
        // Swap so the width is always the longer side, e.g. a 1080x2340 portrait reading becomes
        // 2340 wide and 1080 high.
        if (it.y > it.x) {
            screenWidth = it.y
            screenHeight = it.x
        }
        textureView.layoutParams.also { lp ->
            LogDelegator.d("relayout", "aspectRatio lp.width ${lp.width} lp.height ${lp.height} " +
                    "it.x${aspectRatio.x} it.y${aspectRatio.y} " +
                    "screenWidth${screenWidth} screenHeight${screenHeight}")
            lp.width = screenWidth
            // Integer math with x as the width part, e.g. a 16:9 ratio on 2340 gives 9 * 2340 / 16
            // = 1316.
            val calculateHeight = aspectRatio.y * screenWidth / aspectRatio.x
            // A zero or negative result keeps the screen's shorter side as the height.
            if (calculateHeight > 0) {
                LogDelegator.e("relayout", "aspectRatio calculateHeight:$calculateHeight   lp.width ${lp.width} lp.height ${lp.height} " +
                        "it.x${aspectRatio.x} it.y${aspectRatio.y} " +
                        "screenWidth${screenWidth} screenHeight${screenHeight}")
                screenHeight = calculateHeight
            }
            lp.height = screenHeight
            LogDelegator.d("relayout", "aspectRatio lp.width ${lp.width} lp.height ${lp.height} ")
            textureView.layoutParams = lp
        }
    }
}
}
