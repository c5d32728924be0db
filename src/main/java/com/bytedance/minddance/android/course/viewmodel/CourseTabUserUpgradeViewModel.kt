/*
 * Holds whether an old trial user should be reminded to upgrade. One call fetches that flag from
 * the server. Another tells the server the reminder was shown. A third clears the flag locally.
 * Only a successful fetch and the local reset change the state.
 */
package com.bytedance.minddance.android.course.viewmodel

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.api.GetOldTrialUserUpgradeNeedToBeRemindedForAndroid
import com.bytedance.minddance.android.api.PostOldTrialUserUpgradeHasRemindedForAndroid
import com.bytedance.minddance.android.course.state.CourseTabUserUpgradeState
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel

class CourseTabUserUpgradeViewModel(state: CourseTabUserUpgradeState) :
    MvRxViewModel<CourseTabUserUpgradeState>(state) {

    fun getOldTrialUserUpgradeNeedToBeReminded() {
        val request = Pb_Service.GetOldTrialUserUpgradeNeedToBeRemindedRequest()
        GetOldTrialUserUpgradeNeedToBeRemindedForAndroid(request)
            .subscribeOn(PrekScheduler.io())
            .execute {
                when (it) {
                    is Uninitialized, is Loading -> {
                        // ignore
                        copy(
                        )
                    }
                    is Success -> {
                        // The flag is updated only on a successful response with errNo 0, and
                        // missing data reads as false. Any other errNo keeps the previous value.
                        if (it()?.errNo == 0) copy(
                            needToBeReminded = it()?.data?.needToBeReminded ?: false
                        )
                        else copy()
                    }
                    is Fail -> {
                        // ignore
                        copy(
                        )
                    }
                }
            }
    }

    fun postOldTrialUserUpgradeUpdateStatus() {
        // TODO 空请求Request
        val request = Pb_Service.PostOldTrialUserUpgradeHasRemindedRequest()
        PostOldTrialUserUpgradeHasRemindedForAndroid(request)
            .subscribeOn(PrekScheduler.io())
            .execute {
                // The response is not inspected, and the state stays the same on every outcome.
                copy(
                )
            }
    }

    /**
     * Clears the flag in local state only, without contacting the server.
     */
    fun resetNeedToBeReminded() {
        setState {
            this.copy(
                needToBeReminded = false
            )
        }
    }

}
