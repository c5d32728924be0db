/*
 * Builds the body view of a common dialog from a title, a content text, one or two button specs
 * and an optional image. createContentView picks a layout by the number of buttons, fills in the
 * image, texts and buttons, and sets the dismiss listener on the dialog. Each button runs its own
 * listener and then dismisses that same dialog.
 */
package com.bytedance.minddance.android.ui.widget.dialog.common

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.bytedance.lighten.loader.SmartImageView
import com.dallaren.android.ui.click.hide
import com.bytedance.minddance.android.ui.widget.touch.TouchInterceptListener
import com.selrirex.android.er.component.ui.R
import com.dallaren.android.ui.click.setThrottledClickListener

class DialogParams(
    context: Context,
    styleRes: Int = R.style.UIGreenDialogTheme,
    private val title: String,
    private val content: String,
    private val btnInfos: List<BtnInfo>,
    private val imageHeight: Int? = null,
    @DrawableRes private val imageRes: Int? = null,
    private val onDismissListener: DialogInterface.OnDismissListener? = null
) : DialogBuilder(context, styleRes) {
    override fun createContentView(context: Context, dialog: CommonDialog, dialogRootView: ViewGroup): View {
        // Two or more entries pick the two-button layout; for example, three BtnInfos still
        // inflate it, and the third is never bound.
        val layoutId = if (btnInfos.size > 1) R.layout.er_component_ui_dialog_2_btn else R.layout.er_component_ui_dialog_1_btn
        // Inflating against dialogRootView without attaching gives the view layout params from
        // that root, which bindImage needs when it sets a height.
        val view = LayoutInflater.from(context).inflate(layoutId, dialogRootView, false)
        bindImage(view)
        view.findViewById<TextView>(R.id.tvTitle).text = title
        view.findViewById<TextView>(R.id.tvContent).text = content
        bindButtons(view, dialog)
        onDismissListener?.let { dialog.setOnDismissListener(it) }
        return view
    }

    /**
     * An empty btnInfos makes first() throw NoSuchElementException, so callers must pass at least
     * one button.
     */
    private fun bindButtons(view: View, dialog: CommonDialog) {
        if (btnInfos.size > 1) {
            bindButton(dialog, btnInfos.first(), view.findViewById(R.id.tvBtnStart))
            bindButton(dialog, btnInfos[1], view.findViewById(R.id.tvBtnEnd))
        } else {
            bindButton(dialog, btnInfos.first(), view.findViewById(R.id.tvBtn))
        }
    }

    private fun bindButton(dialog: CommonDialog, btnInfo: BtnInfo, view: TextView) {
        view.text = btnInfo.btnName
        view.setOnTouchListener(TouchInterceptListener())
        // The button's listener runs before dismiss, so the dialog is still showing while it runs.
        view.setThrottledClickListener {
            btnInfo.onClickListener.onClick(it)
            dialog.dismiss()
        }
    }

    private fun bindImage(view: View) {
        val iv = view.findViewById<SmartImageView>(R.id.iv)
        // Without a picture the image view is hidden; with one it shows it, at imageHeight when given.
        if (imageRes == null) return iv.hide()
        imageHeight?.let { iv.layoutParams.height = it }
        iv.setActualImageResource(imageRes)
    }
}
