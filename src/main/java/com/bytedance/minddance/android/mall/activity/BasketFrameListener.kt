/*
 * Reveals the coin counter when the mall basket Lottie animation reaches a set frame, then picks
 * the basket's next animation from the user's points. BasketFrameListener is a ValueAnimator
 * update listener. Each update reads the basket view's current frame, and on the matching frame it
 * builds and starts an animator set on the coin text. That set shows the text and fades it in.
 * When the set ends, it either swaps a shake composition into the basket view and replays it, or
 * calls the activity's postBasketShake. Every callback first returns early when PatchProxy reports
 * a patch for that call.
 */
package com.bytedance.minddance.android.mall.activity

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.mall.R
import com.dallaren.android.ui.anim.animators
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BasketFrameListener (
    private val activity: MallMainActivity
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf(animation), this, patchRedirect, false, 7086).isSupported) {
            return
        }
        // The view is looked up again on each update. If it is missing, frame is null, never
        // matches, and nothing starts.
        val frame = activity.findViewById<RecycleLottieView>(R.id.mall_lv_activity_main_basket)?.frame
        // Once the basket animation reaches frame 39, animate the coin counter
        if (frame == 39) {
            animators {
                if (PatchProxy.proxy(arrayOf(this), this, patchRedirect, false, 7087).isSupported) {
                    return@animators
                }
                addAnimator {
                    if (PatchProxy.proxy(arrayOf(this), this, patchRedirect, false, 7088).isSupported) {
                        return@addAnimator
                    }
                    val coinText =
                        activity.findViewById<AppCompatTextView>(R.id.mall_tv_activity_main_coin)
                    setTargets(listOf(coinText))
                    setDuration(330)
                    setInterpolator(LinearInterpolator())
                    // The coin count fades in as the basket lands.
                    animateAlpha(0f, 1f)
                    onStart = onStart@{
                        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 7089).isSupported) {
                            return@onStart
                        }
                        val coinText =
                            activity.findViewById<AppCompatTextView>(R.id.mall_tv_activity_main_coin)
                        coinText.show()
                    }
                    onEnd = onEnd@{
                        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 7090).isSupported) {
                            return@onEnd
                        }
                        // A null user info or a null point value counts as zero, so both cases go
                        // to postBasketShake.
                        val userInfo = UserInfoDelegate.getUserInfo()
                        if ((userInfo?.point ?: 0) > 0) {
                            val shakeComposition = activity.loadShakeComposition()
                            // When the shake composition fails to load, nothing more happens for
                            // users with points.
                            if (shakeComposition != null) {
                                // Playback is cancelled and progress reset to 0 before the
                                // composition is swapped, so the shake plays from its start
                                // instead of carrying on from the old position.
                                activity.findViewById<RecycleLottieView>(R.id.mall_lv_activity_main_basket)?.cancelAnimation()
                                activity.findViewById<RecycleLottieView>(R.id.mall_lv_activity_main_basket)?.progress = 0f
                                activity.findViewById<RecycleLottieView>(R.id.mall_lv_activity_main_basket)?.composition = shakeComposition
                                activity.findViewById<RecycleLottieView>(R.id.mall_lv_activity_main_basket)?.playAnimation()
                            }
                        } else {
                            activity.postBasketShake()
                        }
                    }
                }
            }.start()
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
