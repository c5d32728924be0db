/*
 * This is the builder stage of the motivate animation: when invoked, it calls animate on the
 * AnimScope captured at construction, passing a MotivateAnimViewsBlock for the same activity.
 */
package com.bytedance.minddance.android.live.test

import com.bytedance.minddance.android.ui.anim.AnimBuilder
import com.bytedance.minddance.android.ui.anim.AnimScope

class MotivateAnimBuilderBlock(private val activity: TestLiveGameActivity, private val scope: AnimScope) : (AnimBuilder) -> Unit {

    override fun invoke(builder: AnimBuilder) {
        scope.animate(MotivateAnimViewsBlock(activity))
    }

}
