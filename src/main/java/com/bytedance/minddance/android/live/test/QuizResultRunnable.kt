/*
 * Shows the quiz reward from a submit response when run. It asks a CoinControlView to show the
 * coins, and plays a coin sound chosen by the earned count. In the showCoins callback it starts a
 * linear animation on live_question_container, mirroring the motivate block chain, and then calls
 * onAnimationEnd.
 */
package com.bytedance.minddance.android.live.test

import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.audio.AudioPlayer2
import com.bytedance.minddance.android.er.ui.CoinControlView
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.ui.anim.quickAnimate

class QuizResultRunnable(
    private val activity: TestLiveGameActivity,
    private val coinView: CoinControlView,
    private val data: Pb_Service.RespLiveQuizSubmitData,
    private val onAnimationEnd: () -> Unit
) : Runnable {

    override fun run() {
        // The second argument is userGuaguaguo minus getGuaguaguo; a total of 12 with 3 earned
        // passes 9.
        coinView.showCoins(data.getGuaguaguo, data.userGuaguaguo - data.getGuaguaguo, true, false) {
            quickAnimate {
                animate {
                    this@quickAnimate.animate {
                        targets(listOf(activity.findViewById<FrameLayout>(R.id.live_question_container)))
                        values()
                        interpolator(LinearInterpolator())
                        duration(120)
                    }
                }
            }.start()
            // This is called right after start() returns, not from an animation end listener.
            onAnimationEnd()
        }

        // This runs without waiting for the coin callback; only counts 3, 4 and 5 play a sound.
        when (data.getGuaguaguo) {
            3 -> {
                AudioPlayer2.defaultPlayer.play(R.raw.er_course_interaction_earned_coin_1)
            }
            4 -> {
                AudioPlayer2.defaultPlayer.play(R.raw.er_course_interaction_earned_coin_2)
            }
            5 -> {
                AudioPlayer2.defaultPlayer.play(R.raw.er_course_interaction_earned_coin_3)
            }
        }
    }

}
