/*
 * Fades an action bar's background between transparent and opaque white when a scroll distance
 * crosses a threshold. onScrolled compares dy with scrollThreshold. When the wanted state differs
 * from the current one, it cancels the opposite animation if it is running and builds a new linear
 * fade that starts from the current alpha. Every animation frame rewrites the shared alpha field,
 * so a reversed fade picks up where the interrupted one stopped. Listener callbacks run at the
 * start and end of each fade.
 */
package com.bytedance.minddance.android.er.course.detail.listener

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.bytedance.minddance.android.er.course.detail.R
import com.dallaren.android.ui.anim.AnimatorSetBuilder
import com.dallaren.android.ui.anim.animators as animatorSet
import kotlin.math.roundToInt

/**
 * scrollThreshold is mutable, so the switching distance can change after construction. The
 * comparison is strict, so a dy equal to the threshold counts as the hidden side.
 */
class ActionBarAnimator (
    private val mActivity: Activity,
    private val mActionBarRoot: View,
    private val actionBarView: ActionBarListener,
    var scrollThreshold: Int,
) {

    companion object {
        const val DURATION = 120L // actionBar出现/消失动画时长

        /**
         * Serves both as the maximum alpha channel and as each RGB component of white.
         */
        const val WHITE2 = 255
        /**
         * When the scaled alpha is at or below this value, the background comes from the
         * white_alpha_0 color resource instead of a computed white.
         */
        const val THRESHOLD = 16
    }

    /**
     * Flipped in onStart rather than onEnd, so repeated calls in the same direction during a fade
     * do nothing.
     */
    private var visible = false
    /**
     * 出场动画
     */
    private var enterAnimator: AnimatorSetBuilder.Controller? = null

    /**
     * 消失动画
     */
    private var exitAnimator: AnimatorSetBuilder.Controller? = null

    /**
     * 根据滚动距离的改变显示对应成都的颜色
     */
    private var alpha = 0f

    fun onScrolled(dy: Int) {
        if (dy > scrollThreshold) {
            if (!visible) { // 隐藏状态显示
                //显示的时候移除结束显示的动画
                if (exitAnimator?.isRunning() == true) {
                    // Cancelling leaves alpha at the last frame's value, and the new enter fade
                    // starts from that value.
                    exitAnimator?.cancel()
                }
                //进入动画
                enterAnimator = animatorSet {
                    this.addAnimator {
                        setTargets(listOf(mActionBarRoot))
                        // The duration scales with the distance left to travel. For example, alpha
                        // 0.5 gives 0.5*120+1 = 61 ms. The +1 keeps the duration above zero when
                        // alpha is already 1.
                        setDuration(((1 - alpha) * DURATION + 1).toLong())
                        setInterpolator(LinearInterpolator())
                        animateFloat(
                            alpha, 1f
                        ) { view, value ->
                            alpha = value
                            // For example, a value of 0.5 gives 127.5, which rounds to 128. That
                            // is above 16, so the color is argb(128,255,255,255).
                            val alphaInt = (value * WHITE2).roundToInt()
                            if (THRESHOLD < alphaInt) {
                                view?.setBackgroundColor(Color.argb(alphaInt, WHITE2, WHITE2, WHITE2))
                            } else {
                                view?.setBackgroundColor(
                                    ContextCompat.getColor(
                                        mActivity,
                                        R.color.white_alpha_0
                                    )
                                )
                            }
                        }
                        onStart = {
                            visible = true
                            actionBarView.onHide2()
                        }
                        onEnd = {
                           actionBarView.onShow2()
                        }
                    }
                }
                enterAnimator?.start()
            }
        } else { //在显示的状态下 并且滚动距离小于阈值 隐藏
            if (visible) {
                if (enterAnimator?.isRunning() == true) {
                    enterAnimator?.cancel()
                }
                exitAnimator = animatorSet {
                    this.addAnimator {
                        setTargets(listOf(mActionBarRoot))
                        // The exit fade's duration is proportional to the current alpha, so a
                        // fully shown bar takes 121 ms.
                        setDuration((alpha * DURATION + 1).toLong())
                        setInterpolator(LinearInterpolator())
                        animateFloat(
                            alpha, 0f
                        ) { view, value ->
                            alpha = value
                            val alphaInt = (value * WHITE2).roundToInt()
                            if (THRESHOLD < alphaInt) {
                                view?.setBackgroundColor(Color.argb(alphaInt, WHITE2, WHITE2, WHITE2))
                            } else {
                                view?.setBackgroundColor(
                                    ContextCompat.getColor(
                                        mActivity,
                                        R.color.white_alpha_0
                                    )
                                )
                            }
                        }
                        onStart = {
                            visible = false
                            actionBarView.onHide2()
                        }

                        // Forces a fully transparent background at the end, whatever color the
                        // last frame set.
                        onEnd = {
                            mActionBarRoot.setBackgroundColor(Color.TRANSPARENT)
                        }
                    }
                }
                exitAnimator?.start()
            }
        }
    }

    /**
     * onHide2 is called at the start of both fades. onShow2 is called only when an enter fade
     * ends.
     */
    interface ActionBarListener {
        fun onShow2()
        fun onHide2()
    }
}
