/*
 * Collects text, button styles and colors for a date picker dialog, then packs them into a
 * CommonDatePickerDialogContent and hands that to a new CommonDatePickerDialog. Setters only store
 * values, so they can be called in any order before create. Each create call reads the fields as
 * they are at that moment, so a later setter change affects only dialogs created afterwards.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import com.selrirex.android.er.biz.ui.R
import com.dallaren.android.appcontext.AppConfigDelegate

@Suppress("Unused")
class DatePickerDialogBuilder(private val activity: Activity) {

    private var title: String? = null
    private var description: String? = null
    private var subtitle: String? = null
    private var confirmButton: DialogButtonStyle? = null
    private var cancelButton: DialogButtonStyle? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Both colors are read from the application's resources when the builder is constructed, not
     * when create is called.
     */
    private var textColor: Int = AppConfigDelegate.application.resources.getColor(R.color.c2)
    private val accentColor: Int = AppConfigDelegate.application.resources.getColor(R.color.c6)
    private val defaultColor: Int = Color.WHITE
    /**
     * Dialogs built here are cancelable by default.
     */
    private var cancelable = true

    fun setTitle(title: String?) { this.title = title }

    fun setDescription(description: String?) { this.description = description }

    fun setSubtitle(subtitle: String?) { this.subtitle = subtitle }

    /**
     * Each call runs the block on a fresh DialogButtonStyle.Builder, so calling it again replaces
     * the earlier style rather than merging with it.
     */
    fun setConfirmButton(block: DialogButtonStyle.Builder.() -> Unit) {
        confirmButton = DialogButtonStyle.Builder().apply(block).build()
    }

    fun setCancelButton(block: DialogButtonStyle.Builder.() -> Unit) {
        cancelButton = DialogButtonStyle.Builder().apply(block).build()
    }

    /**
     * Returns a new dialog on every call and does not show it.
     */
    fun create() = CommonDatePickerDialog(activity, buildOptions())

    /**
     * The arguments are positional, so their order must match the CommonDatePickerDialogContent
     * constructor; the two Int colors could be swapped without any type error.
     */
    private fun buildOptions(): CommonDatePickerDialogContent =
        CommonDatePickerDialogContent(title, description, subtitle, textColor, defaultColor, accentColor, confirmButton, cancelButton, cancelable, dismissListener)
}
