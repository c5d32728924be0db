/*
 * Moves the live room into its settlement stage when this director is entered. It stops and
 * releases the video, sets the class detail status, shows and animates the settlement view, and
 * calls ClassDelegate.classFinish(). A LiveInteractionViewModel is taken from the activity's MvRx
 * provider and subscribed for study report data before settlement info is requested. Both the
 * finish button and the back icon report the click and playback progress, then finish the activity
 * with RESULT_OK.
 */
package com.bytedance.minddance.android.live.home.director

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.lifecycleAwareLazy
import com.bytedance.minddance.android.common.extend.show as visible
import com.bytedance.minddance.android.live.home.widget.LiveSettlementView
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.api.event.LiveEventHelper
import com.bytedance.minddance.android.live.home.LiveHomeActivity
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.home.director.base.BaseDirector
import com.bytedance.minddance.android.live.home.utils.LiveUtils
import com.bytedance.minddance.android.live.home.vm.LiveInteractionState
import com.bytedance.minddance.android.live.home.vm.LiveInteractionViewModel
import com.bytedance.minddance.android.service.course.ClassDelegate
import com.bytedance.minddance.android.ui.util.createDebouncedClick

class SettlementDirector(activity: LiveHomeActivity) : BaseDirector(activity) {

    /**
     * Built lazily and bound to the activity lifecycle, keyed by the class name, so any holder
     * that uses the same activity and tag gets the same instance; the arguments are read from the
     * extras under "mvrx:arg" and may be null.
     */
    private val viewModel: LiveInteractionViewModel by (activity as FragmentActivity).run {
        lifecycleAwareLazy(this) {
            intent.extras?.get("mvrx:arg").let {
                ActivityViewModelContext(this, it).let { viewModelContext ->
                    LiveInteractionViewModel::class.java.name.let { viewModelTag ->
                        MvRxViewModelProvider.get(
                            LiveInteractionViewModel::class.java, LiveInteractionState::class.java, viewModelContext, viewModelTag
                        )
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onEnter() {
        super.onEnter()

        // Playback is stopped before the player is released.
        activity.videoComponent.stop()
        activity.videoComponent.release()
        LiveRoomState.classDetail?.status = 10003

        // Reports a "finish" click, then the live state, progress percent, current position and
        // played duration, before returning RESULT_OK to the caller.
        activity.findViewById<TextView>(R.id.live_settlement_finish).setOnClickListener(createDebouncedClick {
            LiveEventHelper.reportButtonClick("finish")
            LiveEventHelper.reportWithLongCount(
                LiveUtils.stateToString(LiveRoomState.liveState),
                LiveUtils.getProgressPercent(activity.videoComponent),
                activity.videoComponent.currentPosition.toLong(),
                LiveUtils.getPlayedDuration()
            )
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        })

        // This subscription is set up before getSettlementInfo() below, so a result emitted by
        // that request is observed and reported.
        viewModel.selectSubscribe(
            activity,
            LiveInteractionState::studyReportData
        ) {
            if (it is Success) {
                val data = it.invoke()
                // Only the first entry is used; a null or empty list, or a null first entry, means
                // nothing is reported.
                if (data.studyDataInfo?.isNotEmpty() == true && data.studyDataInfo!![0] != null) {
                    val right = data.studyDataInfo?.get(0)?.rightQuestionNum ?: 0
                    val totalStars = data.studyDataInfo?.get(0)?.stuTotalStars
                    var avgQuizTime = data.studyDataInfo?.get(0)?.avgQuizTime ?: 0
                    // With at least one right answer, the time is divided by 1000 and floored at
                    // 1: 450 gives 0, then 1, and 2500 gives 2; with zero right answers the raw
                    // value is reported.
                    if (right > 0) {
                        val avg = avgQuizTime / 1000
                        avgQuizTime = avg.coerceAtLeast(1)
                    }

                    LiveEventHelper.reportWithCounts(
                        right
                        , avgQuizTime
                        , totalStars
                    )
                }

            }
        }

        viewModel.getSettlementInfo()

        // containerView is asserted non-null, so this throws if it is missing.
        containerView!!.findViewById<LiveSettlementView>(R.id.live_settlement).visible()
        containerView!!.findViewById<LiveSettlementView>(R.id.live_settlement).doShowAnim()

        ClassDelegate.classFinish()

        // The back icon is swapped for the close drawable, and its listener is replaced with the
        // same reporting and exit as the finish button, tagged "back".
        containerView!!.findViewById<ImageView>(R.id.live_iv_back).setImageResource(R.drawable.er_live_settlement_ic_close)
        containerView!!.findViewById<ImageView>(R.id.live_iv_back).setOnClickListener(createDebouncedClick {
            LiveEventHelper.reportButtonClick("back")
            LiveEventHelper.reportWithLongCount(
                LiveUtils.stateToString(LiveRoomState.liveState),
                LiveUtils.getProgressPercent(activity.videoComponent),
                activity.videoComponent.currentPosition.toLong(),
                LiveUtils.getPlayedDuration()
            )
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        })
    }
}
