/*
 * Fixed colour sets for an action sheet: the String fields are #AARRGGBB colours passed to
 * Color.parseColor, and contentBackground is the drawable resource set on the sheet's root layout.
 */
package com.dallaren.android.ui.actionsheet

import android.annotation.SuppressLint
import com.dallaren.android.ui.R

@SuppressLint("CI_ByteDanceKotlinRules_Enum_Fields_All_Uppercase")
enum class ActionSheetTheme(
    val cancelBgColor: String,
    val contentBackground: Int,
    val cancelTextColor: String,
    val titleTextColor: String
) {
    WHITE(
        "#FFFFFFFF",
        R.drawable.common_ui_bg_action_sheet_white,
        "#FF333333",
        "#FF4C351D"
    ),

    DARK(
        "#80232323",
        R.drawable.common_ui_bg_action_sheet_dark,
        "#FFF6F6F6",
        "#FFFFFFFF"
    );
}
