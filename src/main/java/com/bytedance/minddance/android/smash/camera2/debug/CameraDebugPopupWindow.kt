/*
 * A popup window that logs when it is dismissed and then drops any pending callbacks and messages
 * on its handler. Messages passed to handleMsg are ignored.
 */
package com.bytedance.minddance.android.smash.camera2.debug

import android.os.Handler
import android.os.Message
import com.bytedance.common.utility.collection.d
import com.bytedance.minddance.android.ui.widget.window.BasePopupWindow
import com.dallaren.android.log.LogDelegator

class CameraDebugPopupWindow : BasePopupWindow(), d.a {

    companion object {
        private const val TAG = "CameraDebugPopupWindow"
    }

    private lateinit var handler: Handler

    override fun onDismiss() {
        LogDelegator.d(TAG, "onDismiss")
        super.onDismiss()
        // The isInitialized check skips cleanup when the lateinit handler was never assigned,
        // because reading it then would throw UninitializedPropertyAccessException.
        if (::handler.isInitialized) handler.removeCallbacksAndMessages(null)
    }

    override fun handleMsg(msg: Message?) {}
}
