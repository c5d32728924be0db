/*
 * Shows a parent-lock dialog inflated from mine_parent_lock and wires its CircleSeekBar to the
 * result. A successful unlock closes the dialog, runs onUnlocked and reports the close event. A
 * failed attempt leaves the dialog open and shakes the lock view sideways.
 */
package com.bytedance.minddance.android.ui.util

import android.animation.ObjectAnimator
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.bytedance.minddance.android.er.platform.api.ErEventReportDelegate
import com.bytedance.minddance.android.ui.widget.dialog.showAlertDialog
import com.bytedance.minddance.android.ui.widget.view.CircleSeekBar
import com.selrirex.android.er.biz.ui.R
import com.dallaren.android.appcontext.AppConfigDelegate

/**
 * 家长锁对话框，解锁成功后回调
 */
fun showParentLockDialog(
    activity: Activity,
    onDismiss: (() -> Unit)?,
    onUnlocked: () -> Unit
) {
    val view = LayoutInflater.from(activity).inflate(R.layout.mine_parent_lock, null)
    // The dialog is kept so the unlock listener can dismiss it; onDismiss is handed straight to
    // the dialog.
    val dialog = showAlertDialog(activity,
        contentView = view,
        onDismiss = onDismiss,
    )

    val mCircleSeekBar = view.findViewById<CircleSeekBar>(R.id.circle_seek_bar)
    mCircleSeekBar.setOnUnLockSuccessListener(object : CircleSeekBar.UnlockListener {
        override fun onUnlock(isUnlocked: Boolean) {
            if (isUnlocked) {
                // Steps run in this order: dismiss the dialog, then the caller's callback, then
                // the event report.
                dialog.dismiss()
                onUnlocked()
                ErEventReportDelegate.closeParentLock()
            } else {
                // This shadows the outer view and targets only the circle_parent child, so only
                // that part shakes.
                val view = view.findViewById<View>(R.id.circle_parent)
                // The shake distance is 6 dp rounded to pixels; at density 2.0 this gives 12.5,
                // truncated to 12 px, so the keyframes are 0, 12, 0, -12, 0, 12, 0.
                val delta =
                    (AppConfigDelegate.context.resources.displayMetrics.density * 6 + 0.5f).toInt()
                ObjectAnimator.ofFloat(
                    view, "translationX", 0f, delta.toFloat(), 0f, -delta.toFloat(),
                    0f, delta.toFloat(), 0f
                ).apply {
                    // All seven keyframes share 300 ms, so each step takes about 50 ms.
                    duration = 300
                    start()
                }
            }
        }
    })
}
