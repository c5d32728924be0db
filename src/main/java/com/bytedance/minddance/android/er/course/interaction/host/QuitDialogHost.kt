/*
 * Contract for a screen that lends interaction code its context, activity and lifecycle, and shows
 * or dismisses a quit dialog with optional confirm and cancel callbacks.
 */
package com.bytedance.minddance.android.er.course.interaction.host

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

interface QuitDialogHost {

    val context: Context

    val activity: FragmentActivity

    fun getActivityLifecycle(): Lifecycle

    /**
     * 显示退出对话框
     */
    fun showQuitDialog(onConfirm: (() -> Unit)? = null, onCancel: (() -> Unit)? = null)

    /**
     * 关闭退出对话框
     */
    fun dismissQuitDialog()
}
