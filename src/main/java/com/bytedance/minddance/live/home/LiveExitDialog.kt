/*
 * Shows a confirmation dialog for leaving a live session, with a title and two buttons whose texts
 * come from the three public properties. showExitDialog shows the dialog first, which inflates the
 * layout in onCreate, then binds texts and click listeners, so the properties must be set before
 * calling it.
 */
package com.bytedance.minddance.live.home

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.bytedance.minddance.android.resource.R
import com.bytedance.minddance.android.service.live.log.LiveLogger
import com.bytedance.minddance.android.ui.widget.dialog.BaseDialog

class LiveExitDialog(context: Context) : BaseDialog(context, R.style.Dialog_Base_Theme) {

    /**
     * Reassigning these after showExitDialog has no effect until it is called again.
     */
    var watchTip: String = context.getString(R.string.live_exit_watch_tip)
    var leaveText: String = context.getString(R.string.heartless_leave)
    var continueText: String = context.getString(R.string.live_continue_watch_live)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_exit_dialog)
    }

    // onContinue runs when the user stays (the dialog is then dismissed), onLeave when the user leaves.
    fun showExitDialog(onContinue: (() -> Unit)?, onLeave: (() -> Unit)?) {
        // show() must come first, because the layout is only inflated in onCreate and the lookups
        // below would find no views before it.
        show()
        LiveLogger.log(this, TAG, "show", "Leaving dialog showing")
        findViewById<TextView>(R.id.live_exit_dialog_tv_title).text = watchTip
        findViewById<Button>(R.id.live_exit_dialog_leave_btn).text = leaveText
        findViewById<Button>(R.id.live_exit_dialog_continue_btn).text = continueText

        findViewById<Button>(R.id.live_exit_dialog_leave_btn).setOnClickListener {
            LiveLogger.log(this, TAG, "show", "Leaving dialog leave press")
            // This button closes the dialog before leaving.
            dismiss()
            onLeave?.invoke()
        }
        findViewById<Button>(R.id.live_exit_dialog_continue_btn).setOnClickListener {
            LiveLogger.log(this, TAG, "show", "Leaving dialog stay press")
            // Unlike leave, this callback runs before dismissal.
            onContinue?.invoke()
            dismiss()
        }
        // Back presses and outside taps cannot close it, so only the two buttons end the dialog.
        setCancelable(false)
    }

    companion object {
        private const val TAG = "LiveExitDialog"
    }
}
