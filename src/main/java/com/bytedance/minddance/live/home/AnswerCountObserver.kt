/*
 * Reacts to an answer-count result by hiding the emoji show layout and showing the answer result
 * layout with the right, eliminated and revival counts. The revival count is -1 once the current
 * question id reaches the session's max revival question id, and otherwise comes from the result.
 * When the result layout reports it is done, the emoji layout comes back. Views are looked up on
 * the activity at each use rather than held.
 */
package com.bytedance.minddance.live.home

import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.minddance.android.res.AppResources
import com.bytedance.minddance.android.common.view.ViewUtils
import com.bytedance.minddance.live.LiveSessionManager
import com.bytedance.minddance.live.model.LiveResultInfo
import com.bytedance.minddance.live.widget.answer.LiveAnswerResultLayout
import com.bytedance.minddance.live.widget.emoji.LiveShowEmojiLayout

internal class AnswerCountObserver(private val activity: LiveHomeActivity) : Observer<LiveResultInfo> {

    override fun onChanged(it: LiveResultInfo?) {
        // A null result leaves every view untouched.
        it?.let {
            // -1 once the current question has reached the revival limit
            var revivalCount = if (activity.liveHomeViewModel.question.value?.question_id ?: 0L >= LiveSessionManager.LiveManager.maxRevivalQuestionId()) -1 else (it.revivalCount
                ?: 0)
            activity.findViewById<LiveAnswerResultLayout>(AppResources.ViewIds.live_answer_result_count_layout).let {
                ViewUtils.show(it)
            }
            ViewUtils.hide(activity.findViewById(AppResources.ViewIds.live_show_emoji_layout))
            activity.findViewById<LiveAnswerResultLayout>(AppResources.ViewIds.live_answer_result_count_layout).showAnswerResults(
                it.rightCount ?: 0,
                it.eliminateCount ?: 0,
                revivalCount
            ) {
                // The swap back only happens while the result layout is still visible, so if
                // something else has already hidden it, the emoji layout is not shown or advanced.
                if (activity.findViewById<LiveAnswerResultLayout>(AppResources.ViewIds.live_answer_result_count_layout).visibility == View.VISIBLE) {
                    ViewUtils.hide(activity.findViewById(AppResources.ViewIds.live_answer_result_count_layout))
                    ViewUtils.show(activity.findViewById(AppResources.ViewIds.live_show_emoji_layout))
                    activity.findViewById<LiveShowEmojiLayout>(AppResources.ViewIds.live_show_emoji_layout).showNextIfVisible()
                }
            }
        }
    }
}
