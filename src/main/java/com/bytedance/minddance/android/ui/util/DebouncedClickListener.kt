/*
 * Lets a click through, ignores further clicks until a reset runnable scheduled delayMillis later
 * on PrekScheduler.main() turns clicks back on, and drops clicks with a null view.
 */
package com.bytedance.minddance.android.ui.util

import android.view.View
import com.dallaren.android.threadpool.PrekScheduler
import java.util.concurrent.TimeUnit

class DebouncedClickListener(
    private val onClickMethod: (View) -> Unit,
    private val delayMillis: Long
) : View.OnClickListener {
    private var clickEnabled = true

    private val resetRunnable = Runnable {
        clickEnabled = true
    }

    override fun onClick(v: View?) {
        if (v == null) return
        if (!clickEnabled) return

        // Cleared before the callback runs, so a click fired from inside onClickMethod is also
        // ignored.
        clickEnabled = false
        PrekScheduler.main().scheduleDirect(resetRunnable, delayMillis, TimeUnit.MILLISECONDS)
        onClickMethod(v)
    }
}
