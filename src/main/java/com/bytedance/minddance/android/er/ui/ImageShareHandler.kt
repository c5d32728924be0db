package com.bytedance.minddance.android.er.ui

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.minddance.android.common.extend.dipToPx

/**
 * The page's motivation: the stars earned fly up from the given spot (dp from the top-end corner)
 * beside the learner's coin count, then fade; onEnd runs when the animation is over.
 */
object ImageShareHandler {

    fun showShareEvaluation(
        activity: Activity,
        star: Int,
        marginEnd: Int,
        marginTop: Int,
        userCoinCount: Int,
        isReachLimit: Boolean,
        onEnd: () -> Unit
    ) {
        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return onEnd()
        val label = TextView(activity).apply {
            // At the daily limit no stars are added, only the count is shown.
            text = if (isReachLimit) "$userCoinCount" else "+$star  $userCoinCount"
            setTextColor(Color.rgb(255, 176, 0))
            textSize = 24f
        }
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END
        ).apply {
            topMargin = dipToPx(marginTop)
            this.marginEnd = dipToPx(marginEnd)
        }
        root.addView(label, params)
        label.animate().translationYBy(-dipToPx(60).toFloat()).alpha(0f).setDuration(1000)
            .withEndAction {
                root.removeView(label)
                onEnd()
            }.start()
    }
}
