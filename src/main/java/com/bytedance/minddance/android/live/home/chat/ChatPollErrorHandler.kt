/*
 * Logs failures of the chat polling interval under ChatMessageManager's tag. Under RxJava rules,
 * an error ends the interval, so no more ticks come until startPolling runs again.
 */
package com.bytedance.minddance.android.live.home.chat

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.log.LogDelegator
import io.reactivex.functions.Consumer

object ChatPollErrorHandler : Consumer<Throwable> {
    var patchRedirect: ChangeQuickRedirect? = null


    override fun accept(t: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(t), this, patchRedirect, false, 6824).isSupported) {
            return
        }
        LogDelegator.d("EChatMessageManager", "poling failed " + t.message)
    }
}
