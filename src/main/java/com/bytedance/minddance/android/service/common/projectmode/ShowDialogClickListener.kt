/*
 * On a click, shows a two-button alert dialog that uses the given activity as its host.
 */
package com.bytedance.minddance.android.service.common.projectmode

import android.view.View
import com.bytedance.minddance.android.er.projectmode.R
import com.bytedance.minddance.android.ui.widget.dialog.common.BtnInfo
import com.bytedance.minddance.android.ui.widget.dialog.common.DialogParams
import com.bytedance.minddance.android.ui.widget.dialog.request.DelegateDialogRequest
import com.dallaren.android.appcontext.AppConfigDelegate

class ShowDialogClickListener(private val projectModeActivity: ProjectModeActivity):(View) -> Unit {
    override fun invoke(it: View) {
        // The block passed to DelegateDialogRequest builds the dialog, and show is then called on
        // the request.
        DelegateDialogRequest {
            val list = listOf(
                BtnInfo("左边", LeftButtonClickListener),
                BtnInfo("右边", RightButtonClickListener)
            )
            // Converts a 107 dp icon to pixels and adds 0.5 so toInt rounds to the nearest pixel.
            // For example, density 2.625 gives 281.375 + 0.5 = 281.875, which becomes 281.
            val iconSize = AppConfigDelegate.context.resources.displayMetrics.density * 107 + 0.5f
            val params = DialogParams(
                projectModeActivity, com.selrirex.android.er.component.ui.R.style.UIYellowDialogTheme2, "标题", "内容",
                list, iconSize.toInt(), R.drawable.icon_alert_dialog_dragon)
            params.createDialog()
        }.show()
    }
}
