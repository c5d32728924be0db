/*
 * Configures an AnimBuilder to animate the activity's live_question_container with a linear
 * interpolator and duration 120. MotivateAnimBuilderBlock hands it to the scope, which completes
 * the scope, builder and views chain.
 */
package com.bytedance.minddance.android.live.test

import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.ui.anim.AnimBuilder

class MotivateAnimViewsBlock(private val activity: TestLiveGameActivity) : (AnimBuilder) -> Unit {
    override fun invoke(builder: AnimBuilder) {
        builder.run {
            targets(listOf(activity.findViewById<FrameLayout>(R.id.live_question_container)))
            values()
            interpolator(LinearInterpolator())
            duration(120)
        }
    }
}
