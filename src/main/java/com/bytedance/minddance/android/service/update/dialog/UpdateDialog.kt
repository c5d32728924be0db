/*
 * Shows a non-cancelable update prompt with the given title and content. It reports a show event
 * when created and a click event labelled "old" or "new" for each button. The caller's updateType
 * decides the flow: 1 is the forced case, where the cancel button is hidden and tapping confirm
 * keeps the dialog open. Any other value, null included, lets either button close the dialog, and
 * both choices are handed back through the two lambdas.
 */
package com.bytedance.minddance.android.service.update.dialog

import android.app.Activity
import android.os.Bundle
import com.bytedance.minddance.android.common.extend.hideGone as hide
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.common.log.Logger
import com.bytedance.minddance.android.common.ui.click.ClickUtils
import com.bytedance.minddance.android.er.update.R
import com.bytedance.minddance.android.service.update.event.UpdateEventReporter
import com.bytedance.minddance.android.ui.widget.dialog.BaseSpringDialog
import kotlinx.android.synthetic.main.er_update_dialog_need.*

class UpdateDialog(
    mActivity: Activity,
    private val updateType: Int?,
    private val title: String?,
    private val content: String?,
    private val mOnSureListener: () -> Unit,
    private val mOnCancelListener: () -> Unit
) : BaseSpringDialog(mActivity) {

    override val layoutId: Int
        get() = R.layout.er_update_dialog_need

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null updateType is reported as 0, which matches how the branches below treat null as
        // the non-forced case.
        UpdateEventReporter.reportShow(updateType ?: 0)
        setCancelable(false)
        update_tv_dialog_need_title.text = title
        update_tv_dialog_need_content.text = content
        // 强更时隐藏取消按钮
        if (updateType != 1) {
            update_tv_dialog_need_cancel.show()
        } else {
            update_tv_dialog_need_cancel.hide()
        }
        update_tv_dialog_need_cancel.setOnClickListener(ClickUtils.createClickListener {
            UpdateEventReporter.reportClick(updateType ?: 0, "old")
            mOnCancelListener.invoke()
            dismiss()
        })
        update_tv_dialog_need_sure.setOnClickListener(ClickUtils.createClickListener {
            mOnSureListener.invoke()
            UpdateEventReporter.reportClick(updateType ?: 0, "new")
            if (updateType != 1) {  // 不强更弹窗关闭
                dismiss()
            } else {    // 强更弹窗不关闭
                // In the forced case the button switches to the updating text and is disabled, so
                // confirm cannot fire again while the dialog stays up.
                update_tv_dialog_need_sure.setText(R.string.er_update_dialog_updating)
                update_tv_dialog_need_sure.isEnabled = false
            }
        })
    }

    override fun dismiss() {
        super.dismiss()
        Logger.logMessage("ExUpdateDialog.dismiss: ")
    }
}
