/*
 * Builds a CommonDatePickerDialog by running the block on a new builder for the activity, then
 * calling create.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.app.Activity

inline fun createCommonDatePickerDialog(activity: Activity, block: DatePickerDialogBuilder.() -> Unit): CommonDatePickerDialog {
    val builder = DatePickerDialogBuilder(activity)
    builder.block()
    return builder.create()
}
