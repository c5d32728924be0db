/*
 * Runs the game service's smash test when the bound view is clicked.
 */
package com.bytedance.minddance.android.service.common.projectmode

import android.view.View
import com.bytedance.minddance.android.er.game.api.GameServiceDelegate

object SmashTestClickListener : (View) -> Unit {
    override fun invoke(it: View) {
        GameServiceDelegate.testSmash()
    }
}
