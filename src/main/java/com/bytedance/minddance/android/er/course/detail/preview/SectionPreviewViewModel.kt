/*
 * Holds, as screen state, whether the user is in the class quality-inspection whitelist. getTag2
 * sends the request, and the result reaches handleResponse or handleError. They write true, false
 * or null into the state, and null is also the starting value, so it stands for unknown.
 */
package com.bytedance.minddance.android.er.course.detail.preview

import android.annotation.SuppressLint
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.toast.showToastResId
import com.bytedance.minddance.android.er.course.detail.R
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel

class SectionPreviewViewModel(initState: SectionPreviewState) : MvRxViewModel<SectionPreviewState>(initState) {

  companion object : MvRxViewModelFactory<SectionPreviewViewModel, SectionPreviewState> {

    override fun create(viewModelContext: ViewModelContext, state: SectionPreviewState): SectionPreviewViewModel? {
      return SectionPreviewViewModel(state)
    }

    override fun initialState(viewModelContext: ViewModelContext): SectionPreviewState? {
      return SectionPreviewState(null)
    }
  }

  @SuppressLint("CheckResult")
  fun getTag2() {
    // The request runs on the io scheduler and results come back on main, so the toast and the
    // setState calls run on the main thread.
    Pb_Service.getClassQualityInspectionIsInWhitelist(
      Pb_Service.GetClassQualityInspectionIsInWhitelistRequest()
    ).subscribeOn(PrekScheduler.io())
      .observeOn(PrekScheduler.main())
      .subscribe(
        { response -> handleResponse(response) },
        { exception -> handleError(exception) }
      )
  }

  private fun handleResponse(response: Pb_Service.GetClassQualityInspectionIsInWhitelistResponse) {
    if (response.data.isInWhitelist) {
      setState { copy(IsInWhitelist = true) }
    } else {
      setState { copy(IsInWhitelist = false) }
    }
  }

  private fun handleError(e: Throwable) {
    // Any failure, whatever its cause, shows the no-network message and puts the flag back to
    // null.
    showToastResId(R.string.error_no_network)
    setState { copy(IsInWhitelist = null) }
  }
}
