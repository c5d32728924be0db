/*
 * Drops clicks until a delay, scheduled on the main thread, re-enables the listener.
 */
package com.dallaren.android.ui.click

import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class ThrottledClickListener(
    private val onClickAction: (View) -> Unit,
    private val delayMillis: Long
) : View.OnClickListener {
    private var clickable = true

    private val enableRunnable: Runnable = Runnable {
        clickable = true
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }

        if (!clickable) {
            return
        }

        // Cleared before the action runs, so clicks arriving during it are dropped too; e.g. with
        // 500 ms, a second tap at 300 ms is ignored.
        clickable = false

        AndroidSchedulers.mainThread()
            .scheduleDirect(enableRunnable, delayMillis, TimeUnit.MILLISECONDS)

        onClickAction(v)
    }
}
