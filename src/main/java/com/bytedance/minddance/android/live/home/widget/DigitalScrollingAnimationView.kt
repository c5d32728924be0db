package com.bytedance.minddance.android.live.home.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows a number followed by a postfix; a new number counts up (or down) from the shown one over
 * the set duration. Text that is not a number is shown as it is.
 */
class DigitalScrollingAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var shownNumber = 0L
    private var numberText = ""
    private var postfix = ""
    private var durationMs = 0L
    private var animator: ValueAnimator? = null

    fun setDuration(duration: Long) {
        durationMs = duration
    }

    fun setPostfixString(postfix: String?) {
        this.postfix = postfix ?: ""
        render(numberText)
    }

    fun setNumberString(number: String?) {
        val target = number?.toLongOrNull()
        animator?.cancel()
        if (target == null || durationMs <= 0 || target == shownNumber) {
            target?.let { shownNumber = it }
            render(number ?: "")
            return
        }
        animator = ValueAnimator.ofFloat(shownNumber.toFloat(), target.toFloat()).apply {
            duration = durationMs
            addUpdateListener { render((it.animatedValue as Float).toLong().toString()) }
            start()
        }
        shownNumber = target
    }

    private fun render(number: String) {
        numberText = number
        text = number + postfix
    }
}
