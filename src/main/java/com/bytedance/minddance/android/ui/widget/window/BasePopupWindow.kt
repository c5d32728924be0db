/*
 * Wraps PopupWindow so every show, update and dismiss call runs through ViewUtils.runCatching, and
 * ties the window to its Activity's lifecycle. setContentView finds the hosting FragmentActivity
 * and stores its lifecycle. A lifecycle-aware show is skipped once that Activity is destroyed;
 * otherwise it registers this object as lifecycle observer and as the platform dismiss listener.
 * On ON_DESTROY a showing window is dismissed. onDismiss then fires the external listeners and
 * stops observing.
 */
package com.bytedance.minddance.android.ui.widget.window

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import android.widget.PopupWindow.OnDismissListener
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.minddance.android.common.extend.ViewUtils

/**
 *
 * PopupWindow封装，用于PopupWindow生命周期的管理。{@link BasePopupWindow.dismiss} 和{@link BasePopupWindow.lifeCycleToDestroy}
 * 用户手动退出或Activity关闭后Window走系统dismiss流程。
 *
 * {@link PopupWindow.showAtLocation()}, {@link PopupWindow.showAsDropDown()} 加入了是否Activity是否有效的检测
 */
open class BasePopupWindow : PopupWindow(), OnDismissListener, LifecycleObserver {
    /**
     * Called after dismissListener on each dismiss, in list order.
     */
    private val dismissListeners: MutableList<OnDismissListener> = ArrayList()
    /**
     * The single listener set through setOnDismissListener; it is kept here instead of being
     * handed to the platform.
     */
    private var dismissListener: OnDismissListener? = null

    /** 当前窗口所在Activity的生命周期 */
    private var lifecycle: Lifecycle? = null

    override fun setContentView(contentView: View?) {
        super.setContentView(contentView)
        // Binding is redone on every content change, so the stored lifecycle follows the Activity
        // of the newest content view.
        bindLifecycle(contentView?.context)
    }

    /** 绑定生命周期控制  */
    private fun bindLifecycle(context: Context?) {
        // Stops observing any previously bound lifecycle, so a window moved to another Activity is
        // not dismissed by the old one.
        lifecycle?.removeObserver(this)
        ViewUtils.findContextOfType(context, FragmentActivity::class.java)?.let { lifecycle = it.lifecycle }
    }

    /** 响应生命周期中的退出:{@link #isShowing()}, 不出现异常  */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun lifeCycleToDestroy() {
        // This guard avoids dismissing a closed window. dismiss reaches onDismiss, which also
        // removes the observer.
        if (isShowing) {
            dismiss()
        }
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        ViewUtils.runCatching {
            val currentLifecycle = lifecycle
            // Without a bound lifecycle the window is shown plainly. No observer is installed,
            // but this class is still registered as the real dismiss listener, so onDismiss and
            // the stored listener are called for this show.
            if (currentLifecycle == null) {
                super@BasePopupWindow.showAtLocation(parent, gravity, x, y)
                // Calls PopupWindow's own setter with this, because the override only stores
                // external listeners; without it onDismiss would never run.
                super.setOnDismissListener(this)
                return@runCatching
            }
            // If the Activity is already destroyed, nothing happens: no show, no observer and no
            // dismiss listener.
            if (currentLifecycle.currentState != Lifecycle.State.DESTROYED) {
                super@BasePopupWindow.showAtLocation(parent, gravity, x, y)
                // Observing is added only while the window is shown, so ON_DESTROY reaches
                // lifeCycleToDestroy for this show.
                lifecycle?.addObserver(this)
                super.setOnDismissListener(this)
            }
        }
    }

    /**
     * Same flow as showAtLocation: shown plainly without a lifecycle, skipped when it is
     * destroyed, otherwise observed.
     */
    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        ViewUtils.runCatching {
            val currentLifecycle = lifecycle
            if (currentLifecycle == null) {
                super@BasePopupWindow.showAsDropDown(anchor, xoff, yoff, gravity)
                super.setOnDismissListener(this)
                return@runCatching
            }
            if (currentLifecycle.currentState != Lifecycle.State.DESTROYED) {
                super@BasePopupWindow.showAsDropDown(anchor, xoff, yoff, gravity)
                lifecycle?.addObserver(this)
                super.setOnDismissListener(this)
            }
        }
    }

    /**
     * Only wrapped in runCatching; the lifecycle check and listener hookup live in the
     * four-argument overload.
     */
    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        ViewUtils.runCatching { super@BasePopupWindow.showAsDropDown(anchor, xoff, yoff) }
    }

    override fun showAsDropDown(anchor: View?) {
        ViewUtils.runCatching { super@BasePopupWindow.showAsDropDown(anchor) }
    }

    override fun update() {
        ViewUtils.runCatching { super@BasePopupWindow.update() }
    }

    override fun update(width: Int, height: Int) {
        ViewUtils.runCatching { super@BasePopupWindow.update(width, height) }
    }

    override fun update(anchor: View?, width: Int, height: Int) {
        ViewUtils.runCatching { super@BasePopupWindow.update(anchor, width, height) }
    }

    override fun update(x: Int, y: Int, width: Int, height: Int) {
        ViewUtils.runCatching { super@BasePopupWindow.update(x, y, width, height) }
    }

    override fun update(anchor: View?, xoff: Int, yoff: Int, width: Int, height: Int) {
        ViewUtils.runCatching { super@BasePopupWindow.update(anchor, xoff, yoff, width, height) }
    }

    override fun update(x: Int, y: Int, width: Int, height: Int, force: Boolean) {
        ViewUtils.runCatching { super@BasePopupWindow.update(x, y, width, height, force) }
    }

    override fun dismiss() {
        ViewUtils.runCatching { super@BasePopupWindow.dismiss() }
    }

    /**
     * Receives the platform dismiss callback, as registered during a show. The stored listener
     * fires first, then the list.
     */
    override fun onDismiss() {
        if (dismissListener != null) {
            dismissListener!!.onDismiss()
        }
        for (dismissListener in dismissListeners) {
            dismissListener.onDismiss()
        }
        // Lets go of the Activity lifecycle once the window closes; the next lifecycle-aware show
        // adds the observer again.
        lifecycle?.removeObserver(this)
    }

    /** 保存外部监听，由onDismiss统一回调  */
    override fun setOnDismissListener(onDismissListener: OnDismissListener?) {
        // The stored listener fires through onDismiss after each show.
        dismissListener = onDismissListener
    }
}
