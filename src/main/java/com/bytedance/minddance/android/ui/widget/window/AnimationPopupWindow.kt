/*
 * Popup window that, when a PopupEventListener is set, hands its show and close steps to that
 * listener. After a show, the listener's onDismiss runs and the content is set gone. dismiss then
 * calls the listener's onShow instead of closing the window. dismissDirectly closes the window
 * without the listener, and clearContentAnimation makes the content visible again.
 */
package com.bytedance.minddance.android.ui.widget.window

import android.view.View
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.selrirex.android.er.component.ui.R

/** 显示、退出销毁动画需要自行设置  */
open class AnimationPopupWindow : BasePopupWindow() {
    /** 当前窗口显示和dismiss的hook类 */
    private var dismissHandler: PopupEventListener? = null

    init {
        // The none style turns off the system window animation, so any animation must come from
        // the caller.
        setAnimationStyle(R.style.none_anim_popup_window)
    }

    fun setDismissHandler(handler: PopupEventListener?) {
        dismissHandler = handler
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        dismissHandler?.apply {
            onDismiss()
            ViewUtils.setGone(contentView)
        }
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        dismissHandler?.apply {
            onDismiss()
            contentView?.let { ViewUtils.setGone(it) }
        }
    }

    override fun dismiss() {
        if (dismissHandler != null) {
            dismissHandler?.onShow()
        } else {
            super.dismiss()
        }
    }

    /**
     * Calls BasePopupWindow.dismiss, bypassing dismissHandler, so the window really closes even
     * when a handler is set.
     */
    fun dismissDirectly() {
        super.dismiss()
    }

    /** 取消执行上次动画  */
    fun clearContentAnimation() {
        contentView?.apply {
            ViewUtils.show(this)
        }
    }
}
