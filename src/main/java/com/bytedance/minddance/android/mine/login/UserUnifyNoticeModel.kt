/*
 * Asks the server whether the account-merge notice should be shown and publishes the answer
 * through showNotice, racing the request against a one-second timeout. fetchShowNotice schedules
 * failCallback on the io scheduler and then starts the request. Whichever of the success handler
 * and the timeout first wins the resolved flag posts its result, and the other does nothing.
 */
package com.bytedance.minddance.android.mine.login

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.mine.IMineApi
import com.bytedance.minddance.android.mine.model4.UserUnifyNoticeResponse
import com.dallaren.android.threadpool.PrekScheduler
import com.dallaren.android.threadpool.ThreadSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class UserUnifyNoticeModel {

    /**
     * Null means undecided; true or false is the final answer.
     */
    val showNotice: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = null }

    /**
     * Decides the race. postValue delivers later on the main thread, so value can still read null
     * after the other side has posted.
     */
    private val resolved = AtomicBoolean(false)

    @SuppressLint("CheckResult")
    fun fetchShowNotice() {
        PrekScheduler.io().scheduleDirect(CallbackRunnable(failCallback), 1000, TimeUnit.MILLISECONDS)

        IMineApi.createApi()
            .getShowUserUnifyNotice()
            .compose(ThreadSchedulers.ioToMainTransformer())
            .subscribe(Consumer<UserUnifyNoticeResponse> {
                MLogger.logDebug(TAG, "get to_show_user_unify_notice_response: ${it.data}")
                // The flag is never reset, so after the first decision, later calls of
                // fetchShowNotice post nothing from this handler.
                if(showNotice.value != null || !resolved.compareAndSet(false, true))  return@Consumer
                if (it.data?.toShowUserUnifyNotice == true) {
                    MLogger.logDebug(TAG, "need to show user unify notice dialog")
                    showNotice.postValue(true)
                } else {
                    MLogger.logDebug(TAG, "get to_show_user_unify_notice_response fail: ${it.errorNo}:${it.errorMsg}")
                    showNotice.postValue(false)
                }
            }, Consumer<Throwable> {
                MLogger.logDebug(TAG, "get to_show_user_unify_notice_response fail")
                showNotice.postValue(false)
            })
    }

    // Falls back to "don't show" when no response has arrived in time
    private val failCallback = {
        MLogger.logDebug(TAG, "time out 1000ms user_unify_notice: ${showNotice.value}")
        if(showNotice.value == null && resolved.compareAndSet(false, true)) {
            MLogger.logDebug(TAG, "get user_unify_notice time out 1000ms")
            showNotice.postValue(false)
        }
    }

    companion object {
        private const val TAG = "UserUnifyNoticeModel"
    }
}
