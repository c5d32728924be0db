/*
 * Runs a GuideTask on the main scheduler 15 seconds after schedule(), and each new call restarts
 * that countdown. cancel() stops all AudioPlayer2 audio and drops the pending run. destroy()
 * cancels, then sets stopped, so every later schedule() or cancel() call does nothing.
 */
package com.bytedance.minddance.android.question.util

import com.bytedance.minddance.android.common.audio.AudioPlayer2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class GuideScheduler(
    private val guideTask: GuideTask,
) {
    /**
     * The handle of the pending delayed run, replaced on each schedule().
     */
    private var disposable: Disposable? = null
    private var stopped = false

    fun cancel() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9541).isSupported) return
        if (!stopped) {
            AudioPlayer2.stopAll()
            disposable?.dispose()
        }
    }

    fun schedule() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9542).isSupported) return
        if (!stopped) {
            guideTask.prepare()
            // Disposing the old handle first leaves at most one pending run. For example, calls at
            // 0 s and 10 s fire the task once, at 25 s.
            disposable?.dispose()
            disposable = PrekScheduler.main().scheduleDirect(guideTask, 15000, TimeUnit.MILLISECONDS)
        }
    }

    fun destroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 9543).isSupported) return
        cancel()
        // Set after cancel(), because cancel() skips its work once stopped is true.
        stopped = true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?
        init {
            changeQuickRedirect = null
        }
    }
}
