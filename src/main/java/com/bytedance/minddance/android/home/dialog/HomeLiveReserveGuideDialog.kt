/*
 * Shows a full-screen, non-cancelable guide dialog for live reservations, picking an image variant
 * by qualification type and reporting shows and clicks to analytics. showGuide displays the
 * dialog, wires the info image and the close button, then starts a repeating pulse on the button
 * image together with a root animation. Both buttons run their callback at once but close the
 * dialog only when the 200 ms exit animation ends and calls dismiss. dismiss also cancels the
 * pulse AnimatorSet kept in animatorSet.
 */
package com.bytedance.minddance.android.home.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.animation.PathInterpolatorCompat
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper as LocalCommonSettingHelper
import com.bytedance.minddance.android.common.utils.LogUtils
import com.bytedance.minddance.android.home.R
import com.bytedance.minddance.android.service.analytics.LiveReserveAnalyticsContants
import com.bytedance.minddance.android.ui.anim.AnimationRunner
import com.bytedance.minddance.android.ui.widget.dialog.BaseDialog

class HomeLiveReserveGuideDialog(context: Context) : BaseDialog(context, R.style.Dialog_Base_Theme) {

    companion object

    /**
     * Holds the current pulse set so the repeat listener can restart it and dismiss can cancel it;
     * it stays null until showGuide starts the pulse.
     */
    private var animatorSet: AnimatorSet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_live_reserve_dialog)
        window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
    }


    fun showGuide(
        qualificationType: Int,
        onConfirm: (() -> Unit)? = null,
        onClose: (() -> Unit)? = null
    ) {
        // Shown first because the layout is set in onCreate on the first show, and the lookups
        // below need it.
        show()
        // Type 1 means the user already qualifies; remember that this variant was shown
        if (qualificationType == 1) {
            findViewById<AppCompatImageView>(R.id.home_iv_live_reserve_dialog_info).setImageResource(R.drawable.home_live_reserve_dialog_has_qualification)
            val localSettings = LocalCommonSettingHelper.getInstance()
            localSettings.edit().putBoolean("home_live_guide_has_qualification_show", true).apply()
        }

        // Any type other than 1 is labelled as the plain guide; for example, 0 and 2 both give
        // "guide". The same label is sent with the show event and both click events.
        val dataTime = if (qualificationType == 1) "qualified" else "guide"
        LiveReserveAnalyticsContants.sendLiveGuideDialogShowED(dataTime)

        findViewById<AppCompatImageView>(R.id.home_iv_live_reserve_dialog_info).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                LogUtils.i("HomeDiscountDialog", "click dialog button")
                onConfirm?.invoke()
                // Dismissal waits for the exit animation, so the callback fires about 200 ms
                // before the dialog closes.
                playExitAnimation()
                LiveReserveAnalyticsContants.sendLiveGuideClickEvent("join", dataTime)
            }
        })

        findViewById<AppCompatImageView>(R.id.home_iv_live_reserve_dialog_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                LogUtils.i("HomeDiscountDialog", "close dialog")
                onClose?.invoke()
                playExitAnimation()
                LiveReserveAnalyticsContants.sendLiveGuideClickEvent("close", dataTime)
            }
        })

        // Back presses and outside taps are ignored, which leaves the two buttons as the only way
        // out.
        setCancelable(false)

        startPulseAnimation()
    }

    /**
     * Returns the live pulse set, or null before the first showGuide; the repeat listener reads it
     * to restart the pulse.
     */
    fun getAnimatorSet(): AnimatorSet? {
        return animatorSet
    }

    private fun startPulseAnimation() {
        // The five values are keyframes: the button grows to 105%, dips to 98%, eases to 101% and
        // settles back at 100%.
        val scaleXAnimator = ObjectAnimator.ofFloat(
            findViewById<AppCompatImageView>(R.id.home_iv_live_reserve_dialog_button),
            "scaleX",
            1.0f,
            1.05f,
            0.98f,
            1.01f,
            1.0f
        )

        // The same keyframes on Y keep the pulse uniform in both directions.
        val scaleYAnimator = ObjectAnimator.ofFloat(
            findViewById<AppCompatImageView>(R.id.home_iv_live_reserve_dialog_button),
            "scaleY",
            1.0f,
            1.05f,
            0.98f,
            1.01f,
            1.0f
        )

        animatorSet = AnimatorSet().apply {
            playTogether(scaleXAnimator, scaleYAnimator)
            // The set's interpolator and 780 ms duration apply to both child animators on every
            // run.
            interpolator = PathInterpolatorCompat.create(0.445f, 0.05f, 0.55f, 0.95f)
            duration = 780
            addListener(object : AnimatorListenerAdapter() {
                // Counts the first run. The first run ends at 1, which becomes 2; the second ends
                // and it becomes 3; the third ends at 3 and stops the pulse.
                private var playCount = 1

                // Replays the pulse until it has run three times, pausing between runs
                override fun onAnimationEnd(animation: Animator?) {
                    if (playCount < 3) {
                        playCount++
                        getAnimatorSet()?.apply {
                            // Later runs wait 500 ms, replacing the 400 ms delay used for the
                            // first start.
                            setStartDelay(500)
                        }
                        getAnimatorSet()?.start()
                    }
                }
            })
            // The first run begins 400 ms after showGuide.
            startDelay = 400
            start()
        }


        // Runs a 200 ms linear animation on the whole dialog root while the pulse starts.
        AnimationRunner.create {
            animation {
                targets(
                    listOf(findViewById<ConstraintLayout>(R.id.home_live_reserve_dialog_root))
                )
                values(
                )
                duration(200)
                interpolator(LinearInterpolator())
            }
        }.start()
    }

    override fun dismiss() {
        // Both button paths reach this through the exit animation's onEnd, so the pulse set is
        // cancelled before the window goes away.
        animatorSet?.cancel()
        super.dismiss()
    }

    /**
     * Uses the same 200 ms linear root animation as on entry. dismiss runs from onEnd, so the
     * dialog stays visible until the animation finishes.
     */
    private fun playExitAnimation() {
        AnimationRunner.create {
            animation {
                targets(
                    listOf(findViewById<ConstraintLayout>(R.id.home_live_reserve_dialog_root))
                )
                values(
                )
                duration(200)
                interpolator(LinearInterpolator())
                onEnd {
                    dismiss()
                }
            }
        }.start()
    }
}
