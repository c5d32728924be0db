/*
 * Tells a single click from a quick second click. The first click schedules onDelayedClick after
 * timeoutMillis, and a second click inside that window removes the task and reports
 * onClickCancelled instead. isPending links onClick with DelayedClickTask, which clears it once it
 * fires.
 */
package com.bytedance.minddance.android.er.course.interaction.f

import android.view.View
import com.bytedance.minddance.android.common.util.NetworkHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class DebouncedClickListener(private val timeoutMillis: Long = 350) : View.OnClickListener {
    private var isPending = false
    private var pendingTask: DelayedClickTask? = null
    abstract fun onDelayedClick(view: View)
    abstract fun onClickCancelled(view: View)

    fun setPending(pending: Boolean) {
        isPending = pending
    }

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 4401).isSupported) return
        // With the 350 ms default, clicks at 0 and 200 ms cancel. Clicks at 0 and 400 ms deliver
        // onDelayedClick at 350 and start a new wait.
        if (isPending) {
            NetworkHelper.removeCallbacks(pendingTask)
            onClickCancelled(view)
            isPending = false
        } else {
            isPending = true
            pendingTask = DelayedClickTask(view)
            NetworkHelper.postDelayed(timeoutMillis, pendingTask)
        }
    }

    inner class DelayedClickTask(private val view: View) : Runnable {
        override fun run() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4402).isSupported) return

            onDelayedClick(view)
            setPending(false)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
