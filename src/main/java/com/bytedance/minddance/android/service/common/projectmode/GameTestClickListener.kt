/*
 * Runs the game service's game test when the bound view is clicked.
 */
package com.bytedance.minddance.android.service.common.projectmode

import android.view.View
import com.bytedance.minddance.android.er.game.api.GameServiceDelegate

object GameTestClickListener : (View) -> Unit {
    override fun invoke(it: View) {
        GameServiceDelegate.testGame()
    }
}
