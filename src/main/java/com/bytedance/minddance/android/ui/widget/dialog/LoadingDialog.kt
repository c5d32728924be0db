/*
 * Shows a wrap-content loading dialog, using either a built-in or a caller-supplied layout and an
 * optional message, and records itself in LoadingDialogHolder between show and dismiss. Touching
 * outside cancels it only when canCancel is true, and the back key closes it only when
 * canBackPress is true, which defaults to canCancel.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import com.selrirex.android.er.biz.ui.R
import com.dallaren.android.appcontext.AppConfigDelegate

class LoadingDialog constructor(activity: Activity, private val layoutId: Int = 0, private val canCancel: Boolean = true,
                         private val canBackPress: Boolean = canCancel,
                         private val title: String = AppConfigDelegate.getApplication().getString(R.string.public_loading))
    : BaseDialog(activity, R.style.LoadingDialog) {

    @Override override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isFirstShow) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
        // A layoutId of 0 selects the built-in layout, and any other value is used as the layout
        // resource.
        if (layoutId == 0) {
            setContentView(R.layout.loading_dialog)
        } else {
            setContentView(layoutId)
        }
        // Cancelable stays true, so canCancel alone decides outside touches, and onBackPressed
        // separately decides whether the back key closes the dialog.
        setCancelable(true)
        setCanceledOnTouchOutside(canCancel)
        window?.let {
            val lp = it.attributes
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = lp
        }
        // A custom layout without loading_text keeps its own content; otherwise the title text is
        // shown there.
        findViewById<TextView>(R.id.loading_text)?.let { it.setText(title) }
    }

    @Override
    override fun onBackPressed() {
        if (canBackPress) {
            super.onBackPressed()
        }
    }

    @Override
    override fun show() {
        super.show()
        // Registration comes after super.show, and dismiss clears it after super.dismiss.
        LoadingDialogHolder.setLoadingDialog(this)
    }

    @Override
    override fun dismiss() {
        super.dismiss()
        LoadingDialogHolder.clearLoadingDialog()
    }

    private var isFirstShow = true

    companion object
}
