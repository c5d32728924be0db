/*
 * Handles an answer result paired with a flag. Results whose question id differs from the view
 * model's current question are ignored. Otherwise it refreshes the mini game and sends it the
 * used-life user count and the per-item answer counts. If an answer is showing or the flag is
 * true, it plays the resurgence effect when the session's revival question matches the current
 * game and question ids. Failing that, if answer effects are enabled, it runs an AnswerResultTask
 * after three seconds on the activity's handler.
 */
package com.bytedance.minddance.live.home

import android.widget.ImageView
import androidx.lifecycle.Observer
import com.bytedance.minddance.android.res.AppResources
import com.bytedance.minddance.android.common.utils.LogUtils
import com.bytedance.minddance.android.service.model.AnswerInfo
import com.bytedance.minddance.android.service.live.util.GameInfoFormatter
import com.bytedance.minddance.live.LiveSessionManager
import liveqa_pb.AnswerResult

internal class AnswerResultObserver(private val activity: LiveHomeActivity): Observer<Pair<AnswerResult, Boolean?>> {

    override fun onChanged(it: Pair<AnswerResult, Boolean?>?) {
        onAnswerResult(it)
    }

    fun onAnswerResult(it: Pair<AnswerResult, Boolean?>?) {
        LogUtils.d(
            "TAG_GAME",
            "answerResult it:${it?.first} ${it?.second}"
        )
        LogUtils.d(
            "TAG_GAME",
            "answerResult mLiveHomeViewModel.question:${activity.liveHomeViewModel.question.value}"
        )
        val question = activity.liveHomeViewModel.question.value
        // With no current question, every result, including a null pair, goes on to the game
        // update.
        if (question != null && question.question_id != it?.first?.question_id) return
        LogUtils.d(
            "TAG_GAME",
            "answerResult send population to mini Game  it:${it?.first} ${it?.second}"
        )
        activity.gameController.refresh()
        // Missing counts become 0, and a null pair or result falls back to a default AnswerInfo.
        val answerInfo = it?.first?.let {
            AnswerInfo(
                it.use_life_user_count ?: 0,
                it.answer_items?.map { it.answer_count ?: 0 }
            )
        } ?: AnswerInfo()
        LogUtils.d(
            "TAG_GAME",
            "answerResult send population to mini Game ${GameInfoFormatter.format(answerInfo)}"
        )
        activity.gameController.sendAnswerInfo(answerInfo)
        if (activity.liveHomeViewModel.answerShowing.value != null || it?.second == true) {
            // The revived question is the current one: play the resurgence effect
            if (LiveSessionManager.LiveManager.revivalQuestion() != null && LiveSessionManager.LiveManager.revivalQuestion()?.first == activity.liveHomeViewModel.question.value?.game_id
                && LiveSessionManager.LiveManager.revivalQuestion()?.second == activity.liveHomeViewModel.question.value?.question_id
            ) {
                activity.showResurgenceEffect()
                // The resurgence image is switched to the grey drawable before the award animation
                // plays.
                activity.findViewById<ImageView>(AppResources.ViewIds.live_home_resurgence_image)
                    .setImageResource(AppResources.DrawableIds.live_home_candy_grey)
                activity.awardAnimator.play()
                LogUtils.d(
                    "TAG_GAME",
                    "answerResult 复活动效"
                )
            } else if (LiveSessionManager.LiveManager.isAnswerEffectEnabled()) {
                // The task is built now from this pair, so the delayed call works on the result as
                // it was received.
                val runnable = AnswerResultTask(this, it)
                activity.handler.postDelayed({
                    runnable.onAnswerResult()
                }, 3000L)
            }
        } else {
            LogUtils.d(
                "TAG_GAME",
                "answerResult 不播动效"
            )
        }
    }


}
