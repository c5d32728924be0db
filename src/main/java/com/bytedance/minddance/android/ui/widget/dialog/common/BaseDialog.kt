/*
 * Logs exceptions from show and dismiss instead of throwing them, tracks cancel settings locally,
 * and makes the dialog window draw under the status bar. For an Activity context, show() skips
 * finishing or destroyed activities. Otherwise it shows directly, unless the activity already
 * hides or lays out behind the status bar; in that case it first copies the activity's system UI
 * flags and keeps the window unfocusable while showing. isCanceledOnTouchOutside() falls back to
 * the theme value until the setter has run.
 */
package com.bytedance.minddance.android.ui.widget.dialog.common

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.bytedance.minddance.android.ui.widget.dialog.DelegateDialog
import com.dallaren.android.log.LogDelegator

open class BaseDialog(baseContext: Context, themeResId: Int) : DelegateDialog(baseContext, themeResId) {
    /**
     * The context passed in, kept only to test whether it is an Activity; getContext() returns the
     * dialog's own themed context instead.
     */
    private val context: Context = baseContext
    /**
     * Starts true, so a first setCancelable(true) does not call onCancelableChanged; only real
     * changes reach it.
     */
    private var cancelable = true
    private var canceledOnTouchOutside = true
    /**
     * Becomes true once the outside-touch value is known, whether from the setter or from the
     * theme.
     */
    private var styleLoaded = false

    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            LogDelegator.e("BaseDialog", e, "dismiss Exception")
        }
    }

    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable
            onCancelableChanged(this.cancelable)
        }
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        // Enabling outside-touch cancel also marks the dialog cancelable here, without calling
        // onCancelableChanged.
        if (cancel && !cancelable) {
            cancelable = true
        }
        canceledOnTouchOutside = cancel
        styleLoaded = true
    }

    fun isCanceledOnTouchOutside(): Boolean {
        if (!styleLoaded) {
            // 未显式设置时读取主题中的默认值
            val typedArray = getContext().obtainStyledAttributes(
                    intArrayOf(android.R.attr.windowCloseOnTouchOutside)
            )
            // Defaults to true when the theme does not define the attribute.
            canceledOnTouchOutside = typedArray.getBoolean(0, true)
            typedArray.recycle()
            styleLoaded = true
        }
        return canceledOnTouchOutside
    }

    open fun onCancelableChanged(cancelable: Boolean) {}

    override fun show() {
        try {
            showWithAttributes()
        } catch (e: Exception) {
            LogDelegator.e("BaseDialog", e, "show Exception")
        }
    }

    private fun showWithAttributes() {
        window?.attributes?.apply {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
            flags = flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        }
        when (context) {
            is Activity -> {
                // A finishing or destroyed activity gets no dialog at all, and the call returns
                // silently.
                if (!(context.isFinishing || context.isDestroyed)) {
                    showInActivity(context)
                }
            }
            else -> super.show()
        }
    }

    private fun showInActivity(activity: Activity) {
        window?.run {
            val activityDecorView = activity.window.decorView
            val activitySystemUiVisibility = activityDecorView.systemUiVisibility
            // True when either fullscreen bit is set; for example, an activity with only
            // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN counts as immersive.
            val isActivityLockInImmersiveMode: Boolean =
                    activitySystemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            || activitySystemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN == View.SYSTEM_UI_FLAG_FULLSCREEN
            if (!isActivityLockInImmersiveMode) {
                applyFullscreenFlags(this)
                super.show()
            } else {
                // 显示期间不可聚焦，并沿用Activity的系统栏状态
                setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
                decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility
                applyFullscreenFlags(this)
                super.show()
                // Cleared only after super.show(), so the window is added while unfocusable and
                // becomes focusable afterwards.
                clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
        }
    }

    private fun applyFullscreenFlags(window: Window) {
        // From Lollipop on, content is laid out under a transparent status bar; older versions use
        // a translucent status bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.systemUiVisibility = (window.decorView.systemUiVisibility
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }
}
