/*
 * Wraps a click lambda so that, after one accepted click, later clicks are ignored until resetTask
 * runs delayMillis later on MainThreadScheduler; each accepted click then reports the event of
 * every global ClickReport whose resId matches the view.
 */
package com.bytedance.minddance.android.common.ui.click

import android.view.View
import com.bytedance.minddance.android.common.component.MainThreadScheduler
import com.bytedance.minddance.android.common.monitor.EventReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

/**
 * 防抖点击事件监听器
 */
class DebouncedClickListener(
    private val onClickMethod: (View) -> Unit,
    private val delayMillis: Long
) : View.OnClickListener {

    private var enabled: Boolean = true

    private val resetTask = Runnable { enabled = true }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 1392).isSupported) {
            return
        }
        if (v == null) return
        if (!enabled) return
        // enabled is cleared before the reset is scheduled and before the lambda runs, so a click
        // fired from inside onClickMethod is also dropped; with delayMillis 500, a click at 0 ms
        // runs and one at 300 ms is ignored.
        enabled = false
        MainThreadScheduler.instance.scheduleDelayed(resetTask, delayMillis)
        onClickMethod.invoke(v)

        // Duplicate reports with the same resId each send their event.
        getGlobalReports()?.forEach {
            if (it.resId == v.id) {
                EventReporter.reportEvent(it.event, JSONObject())
            }
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
