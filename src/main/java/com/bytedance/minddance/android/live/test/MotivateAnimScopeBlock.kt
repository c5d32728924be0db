/*
 * This is the entry stage of the motivate animation: given an AnimScope, it calls animate with a
 * MotivateAnimBuilderBlock bound to that scope.
 */
package com.bytedance.minddance.android.live.test

import com.bytedance.minddance.android.ui.anim.AnimScope

class MotivateAnimScopeBlock(private val activity: TestLiveGameActivity) : (AnimScope) -> Unit {
    override fun invoke(scope: AnimScope) {
        scope.animate(MotivateAnimBuilderBlock(activity, scope))
    }
}
