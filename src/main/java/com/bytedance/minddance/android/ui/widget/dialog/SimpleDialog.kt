/*
 * A dialog with an optional title, an optional description, a cancel view and a confirm button,
 * all configured from one Option value. The layout and window settings are applied in onCreate,
 * which runs when the dialog is first shown. Both buttons go through the same clickListener, which
 * picks the action by view id. Cancel runs its callback and then dismisses the dialog, while
 * confirm only runs its callback and leaves the dialog open.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.selrirex.android.er.biz.ui.R
import com.dallaren.android.ui.click.setThrottledClickListener

open class SimpleDialog(activity: Activity, private val option: Option): BaseDialog(activity, R.style.Dialog_Base_Theme) {
    /**
     * Every field is optional, so Option() gives a dialog with no title, no description and
     * buttons that do nothing except cancel closing it.
     */
    data class Option(
        val title: String? = null,
        val description: String? = null,
        val confirmCallback: (() -> Unit)? = null,
        val confirmBtnTextOption: DialogButtonStyle? = null,
        val cancelCallback: (() -> Unit)? = null
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.simple_dialog)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initView()
        /**
         * The edited attributes are assigned back to the window so the full-width and wrap-content
         * size take effect.
         */
        window?.apply {
            val layoutParams = attributes.apply {
                softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            attributes = layoutParams
        }
    }

    private fun initView() {
        // Title and description are hidden when null or empty; the title view may be missing from
        // the layout, but the description view must exist.
        findViewById<TextView>(R.id.title)?.apply {
            if (option.title.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                text = option.title
            }
        }

        findViewById<TextView>(R.id.description)!!.apply {
            if (option.description.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                text = option.description
            }
        }
        findViewById<View>(R.id.cancel)?.setOnClickListener(clickListener)

        // The confirm view must exist; a button style is applied only when one was given.
        val confirmBtn = findViewById<TextView>(R.id.confirm)!!
        option.confirmBtnTextOption?.apply {
            applyTextStyle(confirmBtn)
        }
        // The confirm click is routed through the shared listener with the confirm view, so it
        // takes the confirm branch.
        confirmBtn.setThrottledClickListener {
            clickListener.onClick(confirmBtn)
        }
    }

    /**
     * The property initializer runs during construction, before onCreate and initView, so the
     * listener already exists when the views use it.
     */
    private val clickListener = View.OnClickListener {
        when (it?.id) {
            R.id.cancel -> {
                option.cancelCallback?.invoke()
                dismiss()
            }
            // Confirm does not dismiss; closing the dialog is left to confirmCallback or the user.
            R.id.confirm -> {
                option.confirmCallback?.invoke()
            }
        }
    }

}
