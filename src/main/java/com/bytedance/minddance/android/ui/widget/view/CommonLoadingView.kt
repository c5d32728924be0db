/*
 * Inflates a loading animation that appears only after a 500 ms delay, so short loads never show
 * it. A VISIBLE request hides the view and posts showRunnable; any other value cancels that
 * runnable and applies at once. show() and hide() skip the delay, and hide() also stops the
 * delayed show on later attaches. On attach, the animation's top margin is set so it sits near 45%
 * of the screen height, measured from the parent's on-screen Y.
 */
package com.bytedance.minddance.android.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.notch.ScreenUtils
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.selrirex.android.er.biz.ui.R
import com.dallaren.android.log.LogDelegator

open class CommonLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Cleared only by hide(); while true, each attach schedules the delayed show.
     */
    private var showOnAttach = true
    private val showRunnable = Runnable { show() }

    init {
        inflateContent()
    }

    private fun inflateContent() {
        LayoutInflater.from(context).inflate(R.layout.er_biz_ui_loading_view_common, this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val p = this.layoutParams
        LogDelegator.i("CommonLoadingView",
            "${this}.onMeasure 65: ${p}"
        )
        // Forces the view to fill its parent after every measure; the change is seen by the next
        // layout pass, not the current one.
        p?.height = ViewGroup.LayoutParams.MATCH_PARENT
        p?.width = ViewGroup.LayoutParams.MATCH_PARENT

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogDelegator.i("CommonLoadingView",
            "${this}.onAttachedToWindow 54: "
        )
        (parent as? View)?.let { parentView ->

            val locationY = ViewUtils.getLocationY(parentView)
            LogDelegator.i("CommonLoadingView",
                "${this}.onAttachedToWindow 51: ${locationY}"
            )

            findViewById<RecycleLottieView>(R.id.lavLoading)?.layoutParams?.let {

                if (it is LayoutParams) {

                    LogDelegator.i("CommonLoadingView",
                        "${this}.onAttachedToWindow 51: "
                    )

                    LogDelegator.i("CommonLoadingView",
                        "${this}. 55: ${it.height}"
                    )
                    // Uses the height declared in the animation's params, not its measured height.
                    // For example, screen 2000, height 200, parent Y 300: 900 - 100 - 300 = 500
                    // px.
                    it.topMargin = ((ScreenUtils.getScreenHeight(context) * 0.45 - it.height / 2) - locationY).toInt()
                    LogDelegator.i("CommonLoadingView",
                        "${this}. 57: ${it.topMargin}"
                    )
                }
            }
        }
        // Starts GONE on every attach so nothing is visible before the delay elapses.
        applyHidden()
        if (showOnAttach) {
            postDelayed(showRunnable, 500)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending show so it does not fire after the view leaves the window.
        removeCallbacks(showRunnable)
        LogDelegator.i("CommonLoadingView",
            "${this}.onDetachedFromWindow 64: "
        )
    }

    override fun setVisibility(visibility: Int) {
        LogDelegator.i("CommonLoadingView",
            "${this}.setVisibility 72: $visibility"
        )
        if (visibility == View.VISIBLE) {
            applyHidden()
            // Repeated VISIBLE requests can queue the runnable more than once; when the first one
            // runs, show() removes the rest.
            postDelayed(showRunnable, 500)
        } else {
            removeCallbacks(showRunnable)
            super.setVisibility(visibility)
        }
    }

    fun show() {
        removeCallbacks(showRunnable)
        // Calls super so the delayed path of the overridden setVisibility is not re-entered.
        super.setVisibility(View.VISIBLE)
    }

    fun hide() {
        showOnAttach = false
        removeCallbacks(showRunnable)
        super.setVisibility(View.GONE)
    }

    private fun applyHidden() {
        super.setVisibility(View.GONE)
    }
}
