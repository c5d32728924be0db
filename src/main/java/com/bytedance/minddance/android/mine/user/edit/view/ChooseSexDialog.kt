/*
 * Shows a bottom-anchored dialog around a ChooseSexView and reports its selection through
 * onSexSelected. onCreate sets up the layout and window, then initView attaches the OK and cancel
 * clicks and a selection callback that enables or disables OK.
 */
package com.bytedance.minddance.android.mine.user.edit.view

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.model3.AvatarInfo
import com.bytedance.minddance.android.ui.widget.dialog.BaseDialog

class ChooseSexDialog(
    context: Context,
    private val onSexSelected : (Pair<Int, AvatarInfo?>)  -> Unit
) : BaseDialog(context, 0){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mine_choose_sex_dialog)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.dialog_bottom_up_animation)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_ok).setOnClickListener(createClickListener {
            // Reads the view's current pair at click time, so the value sent is whatever getSelect
            // returns at that moment, and the dialog is then dismissed.
            onSexSelected(findViewById<ChooseSexView>(R.id.choose_sex_view).getSelect())
            dismiss()
        })
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(createClickListener {
            dismiss()
        })
        // 0 means no sex has been selected yet
        findViewById<ChooseSexView>(R.id.choose_sex_view).setSexSelectCallback {
            // Any nonzero selection enables OK, and a selection of 0 disables it again.
            findViewById<TextView>(R.id.tv_ok).isEnabled = it != 0
        }
    }
}
