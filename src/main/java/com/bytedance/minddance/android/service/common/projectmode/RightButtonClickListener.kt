/*
 * Answers a click on the right button by showing a toast that says it was clicked.
 */
package com.bytedance.minddance.android.service.common.projectmode

import android.view.View
import com.bytedance.minddance.android.common.toast.showToastText

internal object RightButtonClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        showToastText("点击了右边按钮")
    }
}
