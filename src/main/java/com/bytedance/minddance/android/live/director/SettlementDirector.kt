/*
 * Runs the settlement screen once the live session ends: playback is stopped and released, the
 * finish and back buttons are wired to log an exit and close the activity, and the study report is
 * turned into avatar, name, coin, right-answer and time views. Data flows from an activity-scoped
 * view model. The subscription to its study report is registered before getSettlementInfo issues
 * the request, so the result is picked up by that subscription. The settlement view is then shown
 * and animated.
 */
package com.bytedance.minddance.android.live.director

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.lifecycleAwareLazy
import com.bytedance.lighten.core.n
import com.bytedance.lighten.core.a.a_2
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.utils.CommonHelper
import com.bytedance.minddance.android.common.extend.show as visible
import com.bytedance.minddance.android.live.LiveSessionManager
import com.bytedance.minddance.android.live.LiveHomeActivity
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.api.event.LiveEventTracker
import com.bytedance.minddance.android.live.director.base.BaseDirector
import com.bytedance.minddance.android.live.utils.ViewUtils
import com.bytedance.minddance.android.live.vm.LiveInteractionState
import com.bytedance.minddance.android.live.vm.LiveInteractionViewModel
import com.bytedance.minddance.android.live.widget.LiveSettlementView
import com.bytedance.minddance.android.ui.widget.view.ViewClickUtils
import com.bytedance.minddance.android.user.UserInfoDelegate

class SettlementDirector(activity: LiveHomeActivity) : BaseDirector(activity) {
    /**
     * Keyed by the view model's class name with an ActivityViewModelContext, so code in the same
     * activity using this key gets the same instance; the "mvrx:arg" intent extra is passed as its
     * argument.
     */
    private val viewModelLazy: Lazy<LiveInteractionViewModel> =
        lifecycleAwareLazy(activity) {
            MvRxViewModelProvider.get(
                LiveInteractionViewModel::class.java,
                LiveInteractionState::class.java,
                ActivityViewModelContext(activity, activity.intent.extras?.get("mvrx:arg")),
                LiveInteractionViewModel::class.java.name
            )
        }

    /**
     * First access creates the view model through the lazy; here that happens in onEnterState.
     */
    private val viewModel: LiveInteractionViewModel
        get() {
            return viewModelLazy.value
        }

    @SuppressLint("SetTextI18n")
    override fun onEnterState() {
        super.onEnterState()
        // Playback is stopped before it is released, as soon as settlement starts.
        activity.liveController.stop()
        activity.liveController.release()

        // singleClick wraps the handler; it logs the click, logs an exit with room, controller and
        // played-time parameters, then finishes the activity.
        containerView.findViewById<TextView>(R.id.live_settlement_finish).setOnClickListener(
            ViewClickUtils.singleClick {
                LiveEventTracker.logClick("finish")
                with(LiveSessionManager.getRoomInfo()) {
                    val status = ViewUtils.roomLogParam(this)
                    LiveEventTracker.logExit(status, ViewUtils.controllerLogParam(activity.liveController), activity.liveController.playedTime, ViewUtils.commonLogParam())
                }

                activity.finish()
            }
        )
        // Reacts only when studyReportData changes, and only to Success; loading and failure leave
        // the views as they are.
        viewModel.selectSubscribe(activity, LiveInteractionState::studyReportData) { async ->
            if (async is Success) {
                val data = async()
                // Avatar and name are set only if user info is present when the report arrives;
                // otherwise both are skipped.
                UserInfoDelegate.userInfoLiveData.value?.let {
                    containerView.findViewById<SmartImageView>(R.id.live_settlement_icon)
                        .apply {
                            // Load the avatar with a size suffix matching the view's layout params
                            val url = it.avatarUrl ?: ""
                            // Missing layoutParams gives 0, so the suffix becomes "~0x0.png";
                            // MATCH_PARENT (-1) or WRAP_CONTENT (-2) make the next check throw
                            // inside the subscription.
                            val width = layoutParams?.width ?: 0
                            val height = layoutParams?.height ?: 0
                            if (width < 0 || height < 0) {
                                throw Exception("invalidate image layoutParams,layoutParams.width & layoutParams.height must > 0")
                            }
                            // For a 120x120 view the suffix is "~120x120.png"; a null result
                            // becomes an empty URL.
                            val sizedUrl = CommonHelper.appendSuffix(url, "~${width}x${height}.png") ?: ""
                            val urlList = CommonHelper.getUrlList(url, "~${width}x${height}.png")
                            // The URL list is used when present; the single sized URL is the
                            // fallback when it is null or empty.
                            val builder = if (urlList.isNullOrEmpty()) {
                                n.a(sizedUrl).a(context)
                            } else {
                                n.a(a_2(urlList)).a(context)
                            }
                            a(builder.a())
                        }
                    containerView.findViewById<TextView>(R.id.live_settlement_name).text = it.nickName
                }

                // Only the first studyDataInfo entry is used; a null or empty list leaves the
                // stats views and the study-report log untouched.
                if (data.studyDataInfo?.takeIf { it.isNotEmpty() }?.get(0) != null) {
                    val rightCount: Int = data.studyDataInfo?.get(0)?.rightQuestionNum ?: 0
                    val coinCount: Int? = data.studyDataInfo?.get(0)?.stuTotalStars
                    containerView.findViewById<TextView>(R.id.live_settlement_coin_count).text = coinCount.toString()
                    containerView.findViewById<TextView>(R.id.live_settlement_right_count).text = rightCount.toString()
                    // The value is in milliseconds: 2500 shows "2s", 400 shows "1s", and with no
                    // right answers it shows "0s".
                    val avgSolveTime: Int = data.studyDataInfo?.get(0)?.avgQuizTime ?: 0
                    // Average answer time in whole seconds, at least 1s once any answer is right
                    val useTime: Int = if (rightCount > 0) {
                        (avgSolveTime / 1000).coerceAtLeast(1)
                    } else {
                        0
                    }
                    containerView.findViewById<TextView>(R.id.live_settlement_time).text = "${useTime}s"
                    // The raw millisecond average is logged, not the rounded seconds shown.
                    LiveEventTracker.logStudyReport(rightCount, avgSolveTime, coinCount)
                }
            }
        }
        viewModel.getSettlementInfo()
        containerView.findViewById<LiveSettlementView>(R.id.live_settlement).visible()
        containerView.findViewById<LiveSettlementView>(R.id.live_settlement).playAnimation()

        // Same exit logging and finish as the finish button; only the click label "back" differs.
        containerView.findViewById<ImageView>(R.id.live_iv_back).setOnClickListener(
            ViewClickUtils.singleClick {
                LiveEventTracker.logClick("back")
                with(LiveSessionManager.getRoomInfo()) {
                    val status = ViewUtils.roomLogParam(this)
                    LiveEventTracker.logExit(status, ViewUtils.controllerLogParam(activity.liveController), activity.liveController.playedTime, ViewUtils.commonLogParam())
                }
                activity.finish()
            }
        )
    }
}
