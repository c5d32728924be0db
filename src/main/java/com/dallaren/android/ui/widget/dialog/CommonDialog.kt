/*
 * Adds an animated entrance and exit to BaseDialog: the content view slides up from below while
 * fading in, and a background view fades to half opacity. Animation is on only after
 * attachContentView, and show() and dismiss() both route through animateTransition, which replaces
 * any running AnimatorSet. On exit, the real dismissal happens in the content fade's end or cancel
 * callback, so dismiss() returns before the dialog is gone. dismissImmediately(true) skips the
 * animation. Taps on the view with id outsideBgView close the dialog when touch-outside closing is
 * on.
 */
package com.dallaren.android.ui.widget.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.R
import com.dallaren.android.ui.ScreenUtils
import com.dallaren.android.ui.anim.ElasticInterpolator

open class CommonDialog(context: Context, themeResId: Int) :
    BaseDialog(context, themeResId) {

    /**
     * Starting offset of the content for the slide, in pixels converted from 250dp.
     */
    private val slideDistance = ScreenUtils.dpToPx(context, 250f)
    private var outsideBgView: View? = null
    private var contentView: View? = null
    /**
     * Set only together with a non-null contentView, so an animated exit always has the fade
     * listener that finishes the dismissal.
     */
    private var animated = false
    private var animatorSet: AnimatorSet? = null
    /**
     * Set by hide() and cleared only after showAnimated has run, so the first show() after hide()
     * reappears without the entrance animation.
     */
    private var hidden = false

    init {
        // Both start off; because BaseDialog's cancelable field begins true, this call fires
        // onCancelableChanged(false).
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun attachContentView(view: View) {
        this.contentView = view
        this.animated = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A full-screen window lets the background view cover the screen and receive taps outside
        // the content.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        outsideBgView = findViewById(R.id.outsideBgView)
        outsideBgView?.setOnClickListener {
            if (isCloseOnTouchOutside()) {
                if (animated) {
                    animateDismiss()
                } else {
                    dismissImmediately(true)
                }
            }
        }

        window?.decorView?.setOnApplyWindowInsetsListener(CommonDialogInsetsListener)
    }

    override fun show() {
        showAnimated()
        hidden = false
    }

    override fun hide() {
        hidden = true
        super.hide()
    }

    fun dismissImmediately(immediately: Boolean) {
        // false goes through the animated dismiss override; true goes straight to BaseDialog's
        // logged dismiss.
        if (immediately) super.dismiss() else this.dismiss()
    }

    override fun dismiss() {
        animateDismiss()
    }

    private fun showAnimated() {
        // The window is shown first so the views are attached before their alpha and translation
        // animate.
        super.show()
        if (animated && !hidden) {
            animateTransition(true)
        } else {
            onShowAnimationEnd()
        }
    }

    private fun animateDismiss() {
        if (animated) {
            animateTransition(false)
        } else {
            super.dismiss()
        }
    }

    /**
     * Worked example for a show: background alpha goes 0 to 0.5 and content alpha 0 to 1 over
     * 120ms linearly, while content translationY goes from slideDistance to 0 over 700ms on the
     * elastic curve; an exit reverses each pair.
     */
    private fun animateTransition(isShow: Boolean) {
        val animators = mutableListOf<Animator>()

        outsideBgView?.let { view ->
            val from = if (isShow) 0f else 0.5f
            val to = if (isShow) 0.5f else 0f
            animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, from, to).apply {
                interpolator = LinearInterpolator()
                duration = 120L
            })
        }

        contentView?.let { view ->
            val alphaFrom = if (isShow) 0f else 1f
            val alphaTo = if (isShow) 1f else 0f
            val yFrom = if (isShow) slideDistance else 0f
            val yTo = if (isShow) 0f else slideDistance

            animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, alphaFrom, alphaTo).apply {
                interpolator = LinearInterpolator()
                duration = 120L
                // Only the exit gets this listener; dismissing on cancel as well means an
                // interrupted exit still closes the dialog.
                if (!isShow) {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animation: Animator?) {
                            super@CommonDialog.dismiss()
                        }

                        override fun onAnimationStart(animation: Animator?) {}
                        override fun onAnimationCancel(animation: Animator?) {
                            super@CommonDialog.dismiss()
                        }

                        override fun onAnimationRepeat(animation: Animator?) {}
                    })
                }
            })

            animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, yFrom, yTo).apply {
                interpolator = ElasticInterpolator(0.92f)
                duration = 700L
            })
        }

        // Cancelling a running exit set still ends in dismissal through the content fade listener,
        // unless a show replaces it.
        if (isShow) {
            animatorSet?.childAnimations?.forEach { it.removeAllListeners() }
        }
        animatorSet?.cancel()

        animatorSet = AnimatorSet().apply {
            playTogether(animators)
            // onShowAnimationEnd fires from the whole set's end, that is after the 700ms slide
            // rather than the 120ms fades.
            if (isShow) {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        onShowAnimationEnd()
                    }
                })
            }
        }.also { it.start() }
    }

    /**
     * Subclass hook, also called directly from showAnimated when no animation runs.
     */
    open fun onShowAnimationEnd() {
        LogDelegator.d("CommonDialog", "onShowAnimationEnd")
    }
}
