/*
 * Shows a full-width notice at the bottom of the screen that the user must confirm, with their
 * phone number partly masked. onCreate sets the content and styles the window, then
 * matchWindowSize wires the confirm button and fills in the phone text. Confirming logs an event,
 * dismisses the dialog and then runs the caller's callback.
 */
package com.bytedance.minddance.android.mine.login

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.report.UserUnifyNoticeEventHelper
import com.bytedance.minddance.android.ui.widget.dialog.BaseDialog

class UserUnifyNoticeDiaglog(
    activity: Context,
    private val securityPhone : String,
    private val callBack :()-> Unit
) : BaseDialog(activity, R.style.Dialog_Bottom) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mine_login_user_unify_notice_dialog)

        window?.run {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.dialog_bottom_up_animation)
        }
        // Because the dialog is not cancelable, back presses and outside taps do nothing, and the
        // confirm button is the only way out.
        setCancelable(false)
        matchWindowSize()
    }

    private fun matchWindowSize() {
        findViewById<Button>(R.id.btn_unify_notice).setOnClickListener (object: View.OnClickListener {

            override fun onClick(v: View?) {
                UserUnifyNoticeEventHelper.logAccountConsolidation("confirm")
                dismiss()
                // The caller's callback runs after dismiss() has been requested.
                getSetupWindow().invoke()
            }
        })

        // Show only the first three and last four digits of an 11-digit phone number
        if(securityPhone.length == 11) {
            // For example, 12345678901 becomes "123 **** 8901". A number of any other length
            // leaves the text view as the layout defines it.
            findViewById<TextView>(R.id.tvSecretPhone).text = "${securityPhone.substring(0, 3)} **** ${securityPhone.substring(7, 11)}"
        }
    }

    fun getSetupWindow() = callBack
}
