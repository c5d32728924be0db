/*
 * Builds a CommonDialog in a fixed order: create the dialog, inflate a root layout, ask the
 * subclass for a content view, add it with constraint params, then install the root as the
 * dialog's content. Subclasses implement createContentView and may override create or
 * createLayoutParams. mDialog and mDialogView are assigned before createContentView runs, so
 * subclasses can read them there.
 */
package com.dallaren.android.ui.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.ui.R

abstract class DialogCreator(private val context: Context, @StyleRes private val style: Int,
                             private val showBottom: Boolean) {
    /**
     * Assigned only in create; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var mDialog: CommonDialog
    protected lateinit var mDialogView: ViewGroup
    open fun create(cancelable: Boolean = false, canceledOnTouchOutside: Boolean = false): CommonDialog {
        // Robust 补丁入口，布尔参数以 Byte 形式传递
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>((if (cancelable) 1 else 0).toByte(),
                (if (canceledOnTouchOutside) 1 else 0).toByte()), this, quickRedirect, false, 14359)
        if (proxyResult.isSupported) {
            return proxyResult.result as CommonDialog
        }
        mDialog = CommonDialog(context, style)
        // Shadows the constructor parameter, so the root and the content inflate with the dialog's
        // own context.
        val context = mDialog.context
        mDialogView = createRootView(context)
        val contentView = createContentView(context, mDialog, mDialogView)
        // createLayoutParams reads contentView.layoutParams, so it must run before addView
        // replaces them. The root must hold the content before it is passed to setContentView.
        mDialogView.addView(contentView, createLayoutParams(mDialog, contentView))
        // The root fills the window. The content's constraints place it inside.
        mDialog.setContentView(mDialogView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mDialog.attachContentView(contentView)
        mDialog.setCancelable(cancelable)
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        return mDialog
    }

    private fun createRootView(context: Context): ViewGroup {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, quickRedirect, false, 14361)
        if (proxyResult.isSupported) {
            return proxyResult.result as ViewGroup
        }
        return LayoutInflater.from(context).inflate(R.layout.layout_ui_common_dialog_root, null) as ViewGroup
    }

    abstract fun createContentView(context: Context, dialog: CommonDialog, dialogRootView: ViewGroup): View

    open fun createLayoutParams(dialog: CommonDialog, contentView: View): ConstraintLayout.LayoutParams {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(dialog, contentView), this, quickRedirect, false, 14364)
        if (proxyResult.isSupported) {
            return proxyResult.result as ConstraintLayout.LayoutParams
        }
        // 内容 View 没有布局参数时默认使用 WRAP_CONTENT
        val androidLayoutParams = contentView.layoutParams
        var contentParams = androidLayoutParams
        if (androidLayoutParams == null) {
            contentParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Only width and height come from contentParams; for example, content that is 300dp wide
        // and WRAP_CONTENT tall keeps those sizes and gains the constraints below.
        val params = ConstraintLayout.LayoutParams(contentParams)
        // 使用约束布局
        if (showBottom) {
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
        return params
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
