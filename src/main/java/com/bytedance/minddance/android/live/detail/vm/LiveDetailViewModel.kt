/*
 * Loads the live detail start data for a class and puts the outcome into LiveDetailState.
 * fetchLiveStartInfo builds a request, runs it on the IO scheduler and handles the response on the
 * main thread, mapping it to Success or Fail. Every subscription is kept in one
 * CompositeDisposable, which onCleared disposes.
 */
package com.bytedance.minddance.android.live.detail.vm

import android.annotation.SuppressLint
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.bytedance.er.logic.proto.Pb_Service
import com.dallaren.android.log.LogDelegator
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
class LiveDetailViewModel(state: LiveDetailState) : MvRxViewModel<LiveDetailState>(state) {
    private val logTag = "LiveDetailViewModel"
    /**
     * Collects every fetch subscription. It is disposed once in onCleared, after which any pending
     * result is dropped instead of being written to state.
     */
    private val requestDisposables = CompositeDisposable()

    /**
     * Each call adds another subscription without cancelling earlier ones, so overlapping fetches
     * each set liveStartInfo when they finish, and the last one to finish wins.
     */
    fun fetchLiveStartInfo(classId: String) {
        val request = Pb_Service.GetLiveMatchLiveDetailStartRequest().apply {
            this.classId = classId
        }
        requestDisposables.add(Pb_Service.getLiveMatchLiveDetailStart(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: Consumer<Pb_Service.GetLiveMatchLiveDetailStartResponse>{
                override fun accept(t: Pb_Service.GetLiveMatchLiveDetailStartResponse) {
                    LogDelegator.d(logTag, "getLiveStartInfo: ${t.data}")
                    t.data?.let { data ->
                        setState {
                            copy(
                                liveStartInfo = Success(
                                data
                            ))
                        }
                    }?:let {
                        // No data in the response is treated as a failure
                        setState {
                            copy(
                                liveStartInfo = Fail(Exception())
                            )
                        }
                    }
                }
            }, object: Consumer<Throwable>{
                override fun accept(t: Throwable) {
                    LogDelegator.d(logTag, "getLiveStartInfo() called error $t")
                    // Any error from the request stream arrives here instead of at the success
                    // consumer, and the Throwable itself is kept inside Fail.
                    setState {
                        copy(
                            liveStartInfo = Fail(t)
                        )
                    }
                }
            }))
    }

    override fun onCleared() {
        super.onCleared()
        requestDisposables.dispose()
    }
}
