/*
 * Shows a full-screen dialog and plays the reverse animation before dismissing. On show, a
 * background view fades to half opacity while the content view fades in and springs up from 250 dp
 * below. The content view must be registered through setAnimationView or setViewWithoutAnimation
 * before show(), since that choice decides whether show, dismiss and outside taps animate. Both
 * directions share runningAnimator, so a new animation cancels the one in flight. A single shared
 * insets listener pads the window's root above the navigation bar.
 */
package com.bytedance.minddance.android.ui.widget.dialog.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.animation.LinearInterpolator
import com.bytedance.minddance.android.common.extend.setPaddingBottom
import com.bytedance.minddance.android.common.ui.ScreenUtils
import com.selrirex.android.er.component.ui.R
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.anim.ElasticInterpolator
import java.util.WeakHashMap

/**
 * 统一淡入淡出动画
 * Dialog内容区域淡入淡出+纵向平移动画
 * 点击取消点不是自身也支持
 */
open class CommonDialog(context: Context, themeResId: Int) : BaseDialog(context, themeResId) {

    private var outsideBackgroundView: View? = null
    private var animationView: View? = null
    private var animateWithView: Boolean = false
    private var runningAnimator: AnimatorSet? = null
    private var hidden = false
    /**
     * Pixels for 250 dp plus 0.5, taken from the application's density; at density 3 this is
     * 750.5.
     */
    private val slideDistance =
        0.5f + 250 * AppConfigDelegate.getContext().resources.displayMetrics.density

    init {
        // These defaults also set the outside-touch value explicitly, so the theme's value is
        // never read; callers enable cancelling afterwards.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun setAnimationView(animationView: View) {
        this.animationView = animationView
        animateWithView = true
    }

    fun setViewWithoutAnimation(view: View) {
        animationView = view
        animateWithView = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MATCH_PARENT makes the window fill the screen in both directions.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Needs a view with this id in the content layout; without it, outside taps do nothing and
        // no background fade runs.
        outsideBackgroundView = findViewById(R.id.outsideBgView)
        outsideBackgroundView?.setOnClickListener {
            if (isCanceledOnTouchOutside()) {
                if (animateWithView) {
                    dismissAnimated()
                } else {
                    dismissDialog(true)
                }
            }
        }
        window?.decorView?.setOnApplyWindowInsetsListener(BottomInsetsListener)
    }

    override fun show() {
        // hidden still holds its old value here, so after hide() a later show() skips the
        // animation and calls onShowAnimationEnd at once, before the flag is cleared.
        showAnimated()
        hidden = false
    }

    override fun hide() {
        hidden = true
        super.hide()
    }

    /**
     * true bypasses the animation and dismisses right away; false takes the animated path.
     */
    fun dismissDialog(superDismissDialog: Boolean) {
        if (superDismissDialog) {
            super.dismiss()
        } else {
            dismiss()
        }
    }

    override fun dismiss() {
        dismissAnimated()
    }

    private fun showAnimated() {
        super.show()
        if (animateWithView && !hidden) {
            playAnimation(true)
        } else {
            onShowAnimationEnd()
        }
    }

    private fun dismissAnimated() {
        if (animateWithView) {
            playAnimation(false)
        } else {
            super.dismiss()
        }
    }

    private fun playAnimation(show: Boolean) {
        val animatorList = arrayListOf<Animator>()
        outsideBackgroundView?.let {
            animatorList.add(
                ObjectAnimator.ofFloat(
                    it,
                    View.ALPHA,
                    if (show) 0f else 0.5f,
                    if (show) 0.5f else 0f
                ).apply {
                    interpolator = LinearInterpolator()
                    duration = 120L
                }
            )
        }
        animationView?.let {
            val viewApha = if (show) 0f else 1f
            val toAlpha = if (show) 1f else 0f
            // The slide runs 700 ms, but hiding dismisses when the 120 ms fade ends, so only the
            // start of the slide down is seen.
            val viewHSlide = if (show) slideDistance else 0f
            val toVSlide = if (show) 0f else slideDistance
            animatorList.add(
                ObjectAnimator.ofFloat(it, View.ALPHA, viewApha, toAlpha).apply {
                    interpolator = LinearInterpolator()
                    duration = 120L
                    // The dismiss listener is added only for hiding. Cancelling this animator
                    // through a later hide still dismisses.
                    if (!show) {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {}

                            override fun onAnimationEnd(animation: Animator) {
                                super@CommonDialog.dismiss()
                            }

                            override fun onAnimationCancel(animation: Animator) {
                                super@CommonDialog.dismiss()
                            }

                            override fun onAnimationStart(animation: Animator) {}
                        })
                    }
                }
            )
            animatorList.add(
                ObjectAnimator.ofFloat(it, View.TRANSLATION_Y, viewHSlide, toVSlide).apply {
                    interpolator = ElasticInterpolator(0.92f)
                    duration = 700L
                }
            )
        }
        // Cancelling the previous set stops overlapping animations; a cancelled hide set still
        // dismisses through its alpha listener unless a show replaces it.
        if (show) {
            // Must run before cancel() below: stripping the hide listener keeps the cancellation
            // of a pending hide from dismissing the dialog that is being shown again.
            runningAnimator?.childAnimations?.forEach { it.removeAllListeners() }
        }
        runningAnimator?.cancel()
        runningAnimator = AnimatorSet().apply {
            playTogether(animatorList)
            if (show) {
                // Cancelling a set also ends it, so onShowAnimationEnd also runs when a later show
                // or hide interrupts this one.
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        onShowAnimationEnd()
                    }
                })
            }
        }.also {
            it.start()
        }
    }

    open fun onShowAnimationEnd() {
        LogDelegator.d("CommonDialog", "onShowAnimationEnd")
    }

    private object BottomInsetsListener : View.OnApplyWindowInsetsListener {
        /**
         * One listener serves every dialog; the map remembers, weakly and per view, the padding
         * last added, so views can still be collected.
         */
        private val appliedPadding = WeakHashMap<View, Int>()

        override fun onApplyWindowInsets(v: View, insets: WindowInsets?): WindowInsets? {
            if (insets != null) {
                val navHeight = ScreenUtils.getNavigationBarHeight()
                val insetBottom = insets.systemWindowInsetBottom
                // Only a bottom inset equal to the navigation bar height is applied; any other
                // inset leaves the padding unchanged.
                if (insetBottom == navHeight) {
                    // Subtracts the earlier inset so padding is replaced rather than stacked: base
                    // 10 px with a 126 px inset gives 136, and the next identical dispatch
                    // computes 136 - 126 + 126 = 136 again.
                    val basePadding = v.paddingBottom - (appliedPadding[v] ?: 0)
                    v.setPaddingBottom(basePadding + insetBottom)
                    appliedPadding[v] = insetBottom
                    v.requestLayout()
                }
            }
            // Insets are passed on unconsumed.
            return insets
        }


    }
}
