/*
 * Bottom dialog built on BaseDialog, passing 0 as the second constructor argument.
 */
package com.bytedance.minddance.android.ui.address

import android.content.Context
import com.bytedance.minddance.android.ui.widget.dialog.BaseDialog

class AddressBottomDialog protected constructor(context: Context) : BaseDialog(
    context, 0
) {
    companion object {

    }
}
