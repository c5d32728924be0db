/*
 * Animator listener that shows its text view when the animation starts; end, cancel and repeat
 * keep the adapter's empty defaults.
 */
package com.bytedance.minddance.android.live.home.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.TextView
import com.bytedance.minddance.android.common.extend.show

class ShowViewOnStartListener(private val textView: TextView): AnimatorListenerAdapter() {


    /**
     * 动画开始时显示文字
     */
    override fun onAnimationStart(animation: Animator?) {
        super.onAnimationStart(animation)
        textView.show()
    }
}
