/*
 * Holds startup back on first use until a Boolean observer reports that privacy access is granted.
 * The observer is registered at construction and counts down a one-shot latch on a true value.
 * run() waits on that latch only when UserSharedPrefs says this is the first use. Afterwards it
 * schedules the observer's removal on the main scheduler.
 */
package com.bytedance.minddance.android.init.tasks

import androidx.lifecycle.Observer
import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.UserSharedPrefs
import com.bytedance.sdk.bridge.l
import com.dallaren.android.threadpool.PrekScheduler
import java.util.concurrent.CountDownLatch

@InitTask
class PrivacyAnchorInitTask : d() {

    @Volatile
    private var countDownLatch: CountDownLatch? = CountDownLatch(1)
    /**
     * False values are ignored; the latch starts at 1, so the first true releases the wait, and
     * later trues are no-ops because countDown on a zero count does nothing.
     */
    private val observer = Observer<Boolean> { privacyAccess ->
        if (privacyAccess) {
            countDownLatch?.countDown()
        }
    }

    init {
        // Registered at construction, so the observer and latch exist before run() waits on the latch.
        BooleanLiveDataHolder.observe(null, observer)
    }

    override fun run() {
        l.a.a("PrivacyAnchorInitTask", "PrivacyAnchorInitTask run 1")
        if (!UserSharedPrefs.isNotFirstUse()) {
            countDownLatch = countDownLatch ?: CountDownLatch(1)
            // Blocks the calling thread with no timeout until the observer receives a true value.
            countDownLatch!!.await()
        }
        l.a.a("PrivacyAnchorInitTask", "PrivacyAnchorInitTask run 2")
        // The observer is removed after the wait is over, posted to the main scheduler rather than
        // done on the thread running run().
        PrekScheduler.main().scheduleDirect {
            BooleanLiveDataHolder.removeObserver(observer)
        }
    }
}
