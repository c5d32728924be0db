/*
 * Logs a failed chat request. The interval keeps running, and pollMessages' doFinally clears
 * requestInFlight, so the next tick tries again.
 */
package com.bytedance.minddance.android.live.home.chat

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.log.LogDelegator
import io.reactivex.functions.Consumer

object MessagePollErrorHandler : Consumer<Throwable> {
    var patchRedirect: ChangeQuickRedirect? = null


    override fun accept(t: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(t), this, patchRedirect, false, 6823).isSupported) {
            return
        }
        LogDelegator.d("EChatMessageManager", "poling failed " + t.message)
    }
}
