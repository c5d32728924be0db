/*
 * Keeps a flag saying whether an old trial user should be reminded about upgrading. The get call
 * fetches the flag from the server into needToBeReminded. The post call tells the server the
 * reminder was shown and leaves state alone. resetNeedToBeReminded clears the flag locally.
 */
package com.dallaren.android.ef.course.viewmodel

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.api.CourseApi
import com.dallaren.android.ef.course.state.CourseTabUserUpgradeState
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import io.reactivex.schedulers.Schedulers

class CourseTabUserUpgradeViewModel(state: CourseTabUserUpgradeState) :
    MvRxViewModel<CourseTabUserUpgradeState>(state) {
    // region 试听老用户升级
    fun getOldTrialUserUpgradeNeedToBeReminded() {
        val request = Pb_Service.GetOldTrialUserUpgradeNeedToBeRemindedRequest()

        CourseApi.requestUserUpgradeNeedToBeReminded(request)
            .subscribeOn(Schedulers.io())
            .execute {
                when (it) {
                    is Uninitialized, is Loading -> {
                        copy()
                    }
                    is Success -> {
                        val response = it.invoke()
                        // Only a non-null response with errNo 0 updates the flag, and a missing
                        // data block maps to false. Any other error code keeps the previous value.
                        if (response != null && response.errNo == 0) {
                            copy(
                                needToBeReminded = response.data?.needToBeReminded ?: false
                            )
                        } else {
                            copy()
                        }
                    }
                    is Fail -> copy()
                }
            }
    }

    fun postOldTrialUserUpgradeUpdateStatus() {
        val request = Pb_Service.PostOldTrialUserUpgradeHasRemindedRequest()

        CourseApi.requestUserUpgradeHasReminded(request)
            .subscribeOn(Schedulers.io())
            .execute {
                // The result is discarded, so the reminded status is sent without any state
                // change.
                copy()
            }
    }

    fun resetNeedToBeReminded() {
        // Clears the flag without contacting the server.
        setState {
            copy(
                needToBeReminded = false
            )
        }
    }
    // endregion
}
