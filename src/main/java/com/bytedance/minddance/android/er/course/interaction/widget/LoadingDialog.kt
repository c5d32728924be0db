/*
 * Delays showing a loading dialog by 200 ms, so a load that ends sooner never puts it on screen.
 * show only queues a message on a main-thread handler, and the handler's callback shows the dialog
 * if it is still hidden. hide and dismiss remove any pending message and stop the content view's
 * animation.
 */
package com.bytedance.minddance.android.er.course.interaction.widget

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.bytedance.minddance.android.ui.widget.dialog.BaseDialog

class LoadingDialog protected constructor() :
    BaseDialog(null, 0) {

    private var handler: Handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == showMessageWhat && !isShowing) {
            super.show()
        }
        true
    }

    /**
     * Both the queued message and the handler's check use this code; the callback reads it only
     * when a message arrives, after construction.
     */
    private var showMessageWhat: Int = 0

    private var contentView: LoadingDialogView? = null

    override fun setContentView(view: View) {
        contentView = view as? LoadingDialogView
        super.setContentView(view)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        contentView = view as? LoadingDialogView
        super.setContentView(view, params)
    }

    override fun show() {
        // The hasMessages check keeps repeated show calls from queueing a second delayed message.
        if (!isShowing && !handler.hasMessages(showMessageWhat)) {
            handler.sendEmptyMessageDelayed(showMessageWhat, 200)
        }
    }

    override fun hide() {
        handler.removeMessages(showMessageWhat)
        contentView?.stopAnimation()
        super.hide()
    }

    override fun dismiss() {
        contentView?.stopAnimation()
        handler.removeMessages(showMessageWhat)
        super.dismiss()
    }
}
