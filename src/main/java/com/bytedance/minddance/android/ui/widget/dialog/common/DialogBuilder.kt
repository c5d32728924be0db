/*
 * Builds a CommonDialog around a content view supplied by a subclass. It inflates a shared root,
 * places the content in it with parent constraints, sets the root as the full-size content, and
 * then applies the animation and cancel settings. mDialog and mDialogView are lateinit, so
 * subclasses may read them only after createDialog() has started.
 */
package com.bytedance.minddance.android.ui.widget.dialog.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.selrirex.android.er.component.ui.R

abstract class DialogBuilder(
    private val context: Context,
    @StyleRes private val styleRes: Int = R.style.UICommonDialog,
    private val showBottom: Boolean = false
) {

    protected lateinit var mDialog: CommonDialog
    protected lateinit var mDialogView: ViewGroup

    open fun createDialog(
        cancelable: Boolean = false,
        canceledOnTouchOutside: Boolean = false,
        animated: Boolean = true
    ): CommonDialog {
        mDialog = CommonDialog(context, styleRes)
        // The dialog's context carries styleRes, so views inflated with it pick up that theme.
        var dialogContext = mDialog.context
        mDialogView = createDialogView(dialogContext)
        val contentView = createContentView(dialogContext, mDialog, mDialogView)
        mDialogView.addView(contentView, createLayoutParams(mDialog, contentView))
        // MATCH_PARENT replaces the layout params the root lost when it was inflated
        // without a parent.
        mDialog.setContentView(mDialogView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        if (animated) {
            mDialog.setAnimationView(contentView)
        } else {
            mDialog.setViewWithoutAnimation(contentView)
        }
        // Order matters: setCanceledOnTouchOutside(true) also makes the dialog cancelable, so
        // createDialog(false, true) ends up cancelable.
        mDialog.setCancelable(cancelable)
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        return mDialog
    }

    private fun createDialogView(context: Context): ViewGroup {
        return LayoutInflater.from(context).inflate(R.layout.er_component_ui_common_dialog_root, null) as ViewGroup
    }

    abstract fun createContentView(
        context: Context,
        dialog: CommonDialog,
        parent: ViewGroup
    ): View

    open fun createLayoutParams(dialog: CommonDialog, contentView: View): ConstraintLayout.LayoutParams {
        val lp = contentView.layoutParams
            ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Existing ConstraintLayout params are copied with their constraints; any other params
        // keep only width and height.
        return (if (lp is ConstraintLayout.LayoutParams) ConstraintLayout.LayoutParams(lp)
            else ConstraintLayout.LayoutParams(lp)).also {
            // 0 is the parent id: start and end center the content horizontally, and showBottom
            // pins it to the bottom; otherwise top and bottom center it vertically.
            it.startToStart = 0
            it.endToEnd = 0
            if (showBottom) {
                it.bottomToBottom = 0
            } else {
                it.topToTop = 0
                it.bottomToBottom = 0
            }
        }
    }


}
