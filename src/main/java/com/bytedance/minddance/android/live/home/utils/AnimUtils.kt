/*
 * Runs short view animations through the imported animator builder: a press scale and vertical
 * slides that move views by their own height. slideIn and slideOut both hand off to slideViews.
 * When the view has no height yet, they defer with view.post so the height is read after layout.
 */
package com.bytedance.minddance.android.live.home.utils

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.dallaren.android.ui.anim.animators as animate

object AnimUtils {
    fun pressScale(view: View){
        view.clearAnimation()
        animate {
            addAnimator {
                targets = listOf(view)
                animateScale(0.9f, 1f)
                duration = 1000
                interpolator = AccelerateDecelerateInterpolator()
            }
        }.start()
    }

    fun slideViews(
        views: List<View>,
        fromY: Float,
        toY: Float,
        onDismiss: (() -> Unit)? = null,
    ) {
        animate {
            addAnimator {
                targets = views
                animateTranslationY(fromY, toY)
                duration = 300
                interpolator = LinearInterpolator()
                onEnd = { onDismiss?.invoke() }
            }
        }.start()
    }

    fun slideIn(view: View) {
        var height = view.height.toFloat()
        // A height of zero or less means layout has not happened yet, so the view is hidden first
        // and does not show in place before the slide starts.
        if (view.height <= 0) {
            // Not laid out yet: measure the height once the view has been laid out
            ViewUtils.hideInvisible(view)
            view.post {
                ViewUtils.setVisible(view)
                height = view.height.toFloat()
                // The slide starts one height below, for example 200 px, and moves to 0, which is
                // the laid-out position.
                slideViews(listOf(view), height, 0f)
            }
        } else {
            ViewUtils.setVisible(view)
            slideViews(listOf(view), height, 0f)
        }
    }

    fun slideOut(view: View, onDismiss: (() -> Unit)?) {
        var height = view.height.toFloat()
        if (view.height <= 0) {
            // This uses the same deferral as slideIn, but the view stays visible. It moves from 0
            // down by its height, and onDismiss runs when the slide ends.
            view.post {
                height = view.height.toFloat()
                slideViews(listOf(view), 0f, height, onDismiss)
            }
        } else {
            slideViews(listOf(view), 0f, height, onDismiss)
        }
    }
}
