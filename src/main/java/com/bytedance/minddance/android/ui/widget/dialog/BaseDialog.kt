/*
 * Base dialog that ties itself to the hosting FragmentActivity, can go fullscreen and fill the
 * whole window, moves its content up when the activity's visible area shrinks, and blocks the
 * floating text toolbar in its text views. The constructor looks up the activity lifecycle.
 * onCreate applies the flags, starts observing that lifecycle and adds one internal dismiss
 * listener that calls every listener registered here. Each setContentView call then sizes the
 * window and walks the view tree. show posts the real show to the main looper, and dismiss or the
 * activity's ON_DESTROY undoes the registrations.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.minddance.android.common.extend.findContextOfType
import com.bytedance.minddance.android.common.safety.runSafely as safeRun
import com.dallaren.android.log.LogDelegator
import java.util.Vector

/**
 * Dialog 基类
 */
open class BaseDialog(
        context: Context,
        themeResId: Int
) : DelegateDialog(context, themeResId), ViewTreeObserver.OnGlobalLayoutListener,
    LifecycleObserver {

    /**
     * Bit flags combined by addFlags; the literal 3 used in show and installActionModeCallback
     * means both bits set together.
     */
    companion object {
        private const val FLAG_ENABLE_IMMERSIVE_MODE = 1 // 是否设置沉浸式
        private const val FLAG_AUTO_MATCH_WINDOW_SIZE = 1.shl(1) // 是否匹配大小

    }

    /**
     * onCreate and setContentView read these bits when they run, so flags added later do not
     * change steps already taken.
     */
    private var flags: Int = 0

    fun addFlags(flag: Int) {
        flags = flags or flag
    }

    fun hasFlag(flag: Int): Boolean {
        // True only when every bit of flag is set: flags = 1 with flag = 3 gives 1 and 3 = 1,
        // which is not 3, so the result is false.
        return (flags and flag) == flag
    }

    /**
     * Dismiss listeners are kept here rather than handed to the platform, so several can coexist.
     */
    private val dismissListeners2 = Vector<DialogInterface.OnDismissListener>()

    private var lifecycle: Lifecycle? = null

    init {
        initLifecycle(context)
    }

    private fun setLifecycle(lifecycle: Lifecycle?) {
        this.lifecycle = lifecycle
    }

    private fun initLifecycle(context: Context) {
        // Stays null when no FragmentActivity is found for the context; the observer steps then do
        // nothing.
        setLifecycle(context.findContextOfType(FragmentActivity::class.java)?.lifecycle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (hasFlag(FLAG_ENABLE_IMMERSIVE_MODE)) {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        // Removed again inside dismissListener.
        lifecycle?.addObserver(this)

        if (hasFlag(FLAG_AUTO_MATCH_WINDOW_SIZE)) {
            val act = context.findContextOfType(FragmentActivity::class.java)
            act?.window?.decorView?.apply {
                viewTreeObserver?.addOnGlobalLayoutListener(this@BaseDialog)
            }
            // 计算Activity可见区域
            val rect = Rect()
            act?.window?.decorView?.getWindowVisibleDisplayFrame(rect)
            // Baseline taken at creation; onGlobalLayout compares the current visible bottom
            // against it.
            initialVisibleBottom = rect.bottom
        }

        // Calls the parent setter directly because the override below only collects listeners;
        // this one internal listener then calls them all.
        super.setOnDismissListener(dismissListener)
    }

    private var initialVisibleBottom = 0

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Window size and the action mode callback depend on the content, so both are applied
        // again after every content change.
        setupWindow()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        setupWindow()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        setupWindow()
    }

    private fun setupWindow() {
        matchWindowSize()
        installActionModeCallback()
    }

    private fun matchWindowSize() {
        if (hasFlag(FLAG_AUTO_MATCH_WINDOW_SIZE)) {
            window?.let {
                it.attributes?.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }

    /**
     * 必须通过setOnDismissListener或者addOnDismissListener注册，dialog消失时统一回调
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // Appends rather than replaces, so listeners set earlier still fire.
        addOnDismissListener(listener)
    }

    fun addOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // A null listener is ignored.
        listener?.let {
            dismissListeners2.add(it)
        }
    }

    private val dismissListener = object : DialogInterface.OnDismissListener {
        override fun onDismiss(di: DialogInterface?) {
            // Stops lifecycle callbacks before the user listeners run, in the order they were
            // added.
            lifecycle?.removeObserver(this@BaseDialog)
            for (l in dismissListeners2) {
                l.onDismiss(di)
            }
        }
    }

    override fun show() {
        val act = context.findContextOfType(FragmentActivity::class.java)
        if (act != null && !act.isFinishing) {
            try {
                // 同时设置了沉浸式和匹配大小时不更改 window type
                if (!hasFlag(3)) {
                    // Unless both flags are set, the window becomes an application panel that may
                    // extend past the screen bounds.
                    window?.attributes?.apply {
                        type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
                        flags =
                            flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    }
                }
                // The real show runs as a posted task on the main thread, after the current
                // message finishes; nothing is shown when no activity is found or it is finishing.
                Handler(Looper.getMainLooper()).post(object : Runnable {
                    override fun run() {
                        super@BaseDialog.show()
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    override fun dismiss() {
        safeRun {
            // Unregisters the layout listener added in onCreate before the parent dismiss, all
            // inside runSafely.
            if (hasFlag(FLAG_AUTO_MATCH_WINDOW_SIZE)) {
                val act = context.findContextOfType(FragmentActivity::class.java)
                act?.window?.decorView?.apply {
                    viewTreeObserver?.removeOnGlobalLayoutListener(this@BaseDialog)
                }
            }
            super.dismiss()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    /**
     * 监听生命周期，FragmentActivity销毁时关闭Dialog
     */
    fun lifeCycleToDestroy() {
        // Dismisses only a dialog that is showing, which also fires the collected dismiss
        // listeners.
        if (isShowing) {
            dismiss()
        }
    }

    /**
     * 监听Activity的变动
     */
    override fun onGlobalLayout() {
        // Example: a baseline bottom of 2000 and a current bottom of 1200 give 800, so the
        // dialog's decor view scrolls up by 200; when the frame returns to 2000 the scroll goes
        // back to 0.
        val r = Rect()
        // 获取当前页面窗口的显示范围
        val act = context.findContextOfType(FragmentActivity::class.java)
        act?.window?.decorView?.getWindowVisibleDisplayFrame(r)
        // 计算键盘高度
        val keyboardHeight = initialVisibleBottom - r.bottom
        // 即可实现输入框监听软键盘方式自动滚动
        window?.decorView?.scrollTo(0, keyboardHeight / 4)
    }

    // 禁用系统的剪贴板
    private fun installActionModeCallback() {
        // Skipped when both flags are set; otherwise the text toolbar is suppressed in this
        // dialog's text views.
        if (!hasFlag(3)) {
            val callback = object : ActionMode.Callback {
                private fun canShowActionMode(mode: ActionMode?): Boolean {
                    // On API 23 and later a floating (toolbar) mode is refused and a primary mode
                    // allowed; on older versions every mode is allowed.
                    return if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) (ActionMode.TYPE_FLOATING != mode?.type) else true
                }

                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    LogDelegator.i(
                        "BaseDialog",
                        "${this@BaseDialog}.onCreateActionMode ${114}: $mode"
                    )
                    return canShowActionMode(mode)
                }

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    LogDelegator.i(
                        "BaseDialog",
                        "${this@BaseDialog}.onPrepareActionMode ${121}: $mode"
                    )
                    return canShowActionMode(mode)
                }

                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                    LogDelegator.i(
                        "BaseDialog",
                        "${this@BaseDialog}.onActionItemClicked ${126}: $mode"
                    )
                    // Returns the same check as creation, so a click counts as handled only for
                    // non-floating modes.
                    return canShowActionMode(mode)
                }

                override fun onDestroyActionMode(mode: ActionMode?) {
                    LogDelegator.i(
                        "BaseDialog",
                        "${this@BaseDialog}.onDestroyActionMode ${131}: $mode"
                    )
                }
            }

            // Reaches only views attached when setContentView runs; views added later keep their
            // default callbacks.
            setCallbackRecursively(window?.decorView, callback)
        }
    }

    private fun setCallbackRecursively(view: View?, callback: ActionMode.Callback?) {
        val group = view as? ViewGroup
        // A view that is not a ViewGroup gives a count of 0, so nothing is visited.
        val count = group?.childCount ?: 0
        var i = 0
        while (i < count) {
            val child = group?.getChildAt(i)
            if (child is ViewGroup) {
                setCallbackRecursively(child, callback)
            } else {
                // The insertion callback exists only from API 23, while the selection callback is
                // set on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    (child as? TextView)?.customInsertionActionModeCallback = callback
                }
                (child as? TextView)?.customSelectionActionModeCallback = callback
            }
            i++
        }
    }
}
