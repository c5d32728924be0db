/*
 * Shows a popup of fixed height and wrapped width, inflated from a layout, with alpha animations
 * tied to the base popup's show and dismiss events. On show, the listener runs a 430 ms fade from
 * 0.5 to 0 and ends by calling dismissDirectly. On dismiss, it runs a 300 ms animation from 0 to
 * 1. A plain dismiss call is held back three seconds on the main-thread scheduler, while
 * dismissAnimated goes straight to dismissDirectly.
 */
package com.bytedance.minddance.android.mine.widget

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.minddance.android.common.component.MainThreadScheduler
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.ui.widget.window.AnimationPopupWindow
import com.bytedance.minddance.android.ui.widget.window.PopupEventListener
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.ui.anim.ElasticInterpolator

class CompleteProfilePopupWindow(context: Context) : AnimationPopupWindow() {

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.er_mine_complete_proflie_pop_windows, null)
        // Converts 44 dp to pixels, rounding half up: at density 3 this is 132.5, truncated to
        // 132.
        height = (44 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
        width = ViewGroup.LayoutParams.WRAP_CONTENT

        setDismissHandler(object : PopupEventListener {
            override fun onShow() {
                ValueAnimator.ofFloat(0.5f, 0f).apply {
                    duration = 430
                    interpolator = ElasticInterpolator(2.17f)
                    addUpdateListener {
                        // The end check runs before the alpha update, so the last frame still sets
                        // alpha after dismissDirectly has been called.
                        if (it.animatedFraction >= 1) {
                            dismissDirectly()
                        }
                        contentView.alpha = it.animatedValue as Float
                    }
                    start()
                }
            }

            override fun onDismiss() {
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 300
                    addUpdateListener {
                        if (it.animatedFraction <= 0f) {
                            clearContentAnimation()
                        }
                        contentView.alpha = it.animatedValue as Float
                    }
                    start()
                }
            }
        })
    }

    // Keeps the popup on screen for three more seconds before it is really dismissed.
    override fun dismiss() {
        MainThreadScheduler.instance.scheduleDelayed(object : Runnable {
            override fun run() {
                // The qualified super call is needed because a bare dismiss() here would reach
                // this override again and reschedule itself every three seconds.
                super@CompleteProfilePopupWindow.dismiss()
            }
        }, 3000)
    }

    fun dismissAnimated() {
        dismissDirectly()
    }
}
