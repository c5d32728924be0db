/*
 * When the watched animator ends and repeat is true, shows and plays the Lottie view, then after
 * 250 ms bounces and squashes the rank layout twice, the second pass starting 200 ms after the
 * first one's vertical part ends.
 */
package com.bytedance.minddance.android.live.home.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.ui.anim.createAnimatorSet

//动画结束后播放lottie和排名按钮动画
class AnimEndListener(
    private val rankView: LiveRankView,
    private val repeat: Boolean,
    private val lottieView: RecycleLottieView,
    private val layout: FrameLayout
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        // With repeat false nothing happens on end.
        if (repeat) {
            //播放lottie
            lottieView.show()
            lottieView.playAnimation()

            //播放排名按钮跳动和缩放动画，repeat为true时结束后再播一次
            fun animateRank(repeat: Boolean) {
                // Read on each pass, so the second bounce starts from wherever the layout sits
                // then.
                val curY = rankView.topOf(layout)
                createAnimatorSet {
                    addSet {
                        addAnimator {
                            setTargets(listOf(layout))
                            duration = 480
                            interpolator = LinearInterpolator()
                            // The peak is 17 dp in pixels, rounded: at density 3.0, 17*3+0.5 =
                            // 51.5 truncates to 51 px above curY; the last value brings it back.
                            animateY(
                                curY, curY,
                                curY - (AppConfigDelegate.getContext().resources.displayMetrics.density * 17 + 0.5f).toInt(),
                                curY
                            )
                            // Only the Y animator schedules the next pass; the two scale animators
                            // run beside it for the same 480 ms.
                            onEnd {
                                if (repeat) {
                                    rankView.animHandler.postDelayed({
                                        animateRank(false)
                                    }, 200)
                                }
                            }
                        }
                        addAnimator {
                            setTargets(listOf(layout))
                            duration = 480
                            interpolator = LinearInterpolator()
                            animateScaleX(1f, 1.04f, 0.9f, 1f)
                        }
                        addAnimator {
                            setTargets(listOf(layout))
                            duration = 480
                            interpolator = LinearInterpolator()
                            animateScaleY(1f, 0.88f, 1f, 1f)
                        }
                    }
                }.playAndStart()
            }

            rankView.animHandler.postDelayed({
                animateRank(true)
            }, 250)
        }
    }
}
