/*
 * Shows the live mistake layout as its content once created, and leaves all other behaviour to
 * BaseDialog.
 */
package com.bytedance.minddance.live.home

import android.content.Context
import android.os.Bundle
import com.bytedance.minddance.android.res.AppResources
import com.bytedance.minddance.android.ui.widget.dialog.BaseDialog

class LiveMistakeDialog(context: Context) : BaseDialog(context, 0) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.LayoutIds.live_mistake_dialog)
    }
}
