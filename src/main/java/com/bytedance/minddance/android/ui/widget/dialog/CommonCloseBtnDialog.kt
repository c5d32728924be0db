/*
 * Shows a dialog with a title, a message, a confirm button, a close button and an optional image,
 * and reports which button closed it. Both buttons dismiss the dialog first, then pass true for
 * confirm or false for close to onResult when one is given. Back-press cancelling follows the
 * cancelable flag, with null treated as false.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.app.Activity
import android.os.Bundle
import androidx.annotation.DrawableRes
import com.bytedance.lighten.core.n
import com.bytedance.minddance.android.common.log.Logger
import com.bytedance.minddance.android.common.ui.click.ClickUtils
import com.bytedance.minddance.android.er.biz.ui.R
import kotlinx.android.synthetic.main.er_biz_ui_common_close_btn_dialog.*

open class CommonCloseBtnDialog(
    private val activity: Activity,
    private val title: String? = null,
    private val content: String?,
    private val subtitle: String?,
    private val footerText: String?,
    @DrawableRes private val iconRes: Int = R.drawable.icon_alert_dialog_dragon,
    private var cancelable: Boolean? = false,
    private var canceledOnTouchOutside: Boolean = false,
    private val imageRes: Int? = null,
    private val onResult: ((Boolean) -> Unit)? = null,
) : BaseSpringDialog(activity, R.style.Dialog_Base_Theme) {

    override fun matchWindowSize(): Int = R.layout.er_biz_ui_common_close_btn_dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(cancelable ?: false)
        initView()
    }

    private fun initView() {
        with(message_title_view) {
            text = title
        }
        with(message_text_view) {
            text = content
        }
        // Dismissal comes before onResult, so the callback always runs after the dialog has been
        // told to close.
        enter_btn.setOnClickListener(ClickUtils.createClickListener {
            Logger.log("BaseDialog", "enter_btn ")
            dismiss()
            onResult?.invoke(true)
        })

        message_close.setOnClickListener(ClickUtils.createClickListener {
            Logger.log("BaseDialog", "message_close ")
            dismiss()
            onResult?.invoke(false)
        })

        // Skipped when imageRes is null, so the image view is left as the layout defines it.
        imageRes?.let {
            message_image_view.a(n.a(it).a(message_image_view.context).a())
        }
    }

}
