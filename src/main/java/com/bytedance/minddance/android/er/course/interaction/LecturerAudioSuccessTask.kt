/*
 * Runs when a lecturer audio upload succeeds. It shows a disabled coin panel with the points
 * balance and registers a completion block on it. That block logs the upload result, opens the
 * settlement view, hides the panel and credits points unless the limit was reached. The uploading
 * flag is cleared and the complete button reset right after show2 returns, not inside that block.
 */
package com.bytedance.minddance.android.er.course.interaction

import com.airbnb.mvrx.withState
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.er.course.detail.event.LittleLecturerEventHelper
import com.bytedance.minddance.android.er.course.interaction.widget.AudioLoadingBtn
import com.bytedance.minddance.android.er.ui.CoinControlView
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LecturerAudioSuccessTask(private val activity: LittleLecturerActivity, private val isReachLimit: Boolean, private val pointCost: Int) : Runnable
{
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun run() {
        val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4145)
        if (patch.isSupported) {
            return
        }
        MLogger
                .logDebug(activity.simpleName, "getLecturerAudio onSuccess isReachLimit $isReachLimit")
        ViewUtils.show(activity.findViewById(R.id.lecturer_coin_control_view))
        activity.findViewById<CoinControlView>(R.id.lecturer_coin_control_view).isEnabled = false
        // Missing user info counts as zero points.
        val curPoints = UserInfoDelegate.getUserInfo()?.point ?: 0
        var lastPoints = curPoints
        // The displayed balance drops only when the limit is not reached and the balance strictly
        // exceeds the cost. With 50 points and a cost of 10 it shows 40; with exactly 10 it stays
        // 10.
        if (!isReachLimit) {
            if (curPoints > pointCost) {
                lastPoints -= pointCost
            }
        }
        activity.findViewById<CoinControlView>(R.id.lecturer_coin_control_view).setCanNotCollectedVisible(isReachLimit)
        // Both tags are captured here, before the button reset and flag clearing below, so the
        // logged values reflect the state at success time.
        val tempUploadType = if (activity.findViewById<AudioLoadingBtn>(R.id.lecturer_complete_btn).retry) "retry" else "first"
        val tempUploading = if (LittleLecturerActivity.isUploading(activity)) "1" else "0"
        activity.findViewById<CoinControlView>(R.id.lecturer_coin_control_view).show2(pointCost, lastPoints, false, true, false,
                isReachLimit
        ) {
            withState(LittleLecturerActivity.getClassViewModel(activity)) { state ->
                LittleLecturerEventHelper.logQuestionAudioUploadResult(LittleLecturerActivity.getSessionElapsedOf(activity).toInt(), 1,
                        LittleLecturerActivity.getQuestionElapsedOf(activity).toInt(), tempUploadType,
                        state.audioItem.duration().toString(), tempUploading)
            }
            activity.showSettlementView(true)
            ViewUtils.setGone(activity.findViewById<CoinControlView>(R.id.lecturer_coin_control_view))
            // Points are credited only when the limit was not reached, matching the
            // can-not-collect flag set above.
            if (!isReachLimit) {
                UserInfoDelegate.increasePointCount(pointCost)
            }
        }
        LittleLecturerActivity.updateUploadingStatus(activity, false)
        activity.findViewById<AudioLoadingBtn>(R.id.lecturer_complete_btn).resetState()
    }
}
