/*
 * Shows a full-screen, non-cancelable discount dialog whose two image buttons each run an optional
 * caller callback and then dismiss it. The click listeners are wired only in showWithCallbacks, so
 * callers need that method rather than a plain show() to get working buttons.
 */
package com.bytedance.minddance.android.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.minddance.android.common.utils.LogUtils
import com.bytedance.minddance.android.home.R
import com.bytedance.minddance.android.ui.widget.dialog.BaseDialog

class HomeDiscountDialog(context: Context) : BaseDialog(context, R.style.Dialog_Base_Theme) {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_discount_dialog)
        // Sizing the window after setContentView stretches the dialog over the whole screen.
        window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
    }

    fun showWithCallbacks(
        onButtonClick: (() -> Unit)?,
        onCloseClick: (() -> Unit)?
    ) {
        // show() must come first: onCreate, which sets the layout, runs on the first show, and the
        // views looked up below exist only after that.
        show()

        findViewById<AppCompatImageView>(R.id.iv_home_dialog_discount_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                LogUtils.i("HomeDiscountDialog", "click dialog button")
                onButtonClick?.invoke()
                // The callback runs before dismiss, while the dialog is still showing.
                dismiss()
            }
        })

        findViewById<AppCompatImageView>(R.id.iv_home_dialog_discount_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                LogUtils.i("HomeDiscountDialog", "close dialog")
                onCloseClick?.invoke()
                dismiss()
            }
        })

        // With cancel disabled, back presses and outside touches do nothing, so only the two
        // buttons close the dialog.
        setCancelable(false)
    }
}
