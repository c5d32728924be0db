/*
 * Holds the settings a date picker dialog is built from: the date range and initial date as
 * strings, optional text and divider styling, two button styles, outside-touch cancelling and a
 * dismiss listener.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface

@SuppressLint("TooManyMethodParam")
data class CommonDatePickerDialogContent(
    var startDate: String? = null,
    var endDate: String? = null,
    var initDate: String? = null,
    val textSelectColor: Int? = -1,
    val textSelectSize: Int? = -1,
    val dividerColor: Int? = -1,
    val leftBtnOption: DialogButtonStyle? = null,
    val rightBtnOption: DialogButtonStyle? = null,
    val cancelWhenTouchOutside: Boolean = true,
    val onDismissListener: DialogInterface.OnDismissListener?=null
)
