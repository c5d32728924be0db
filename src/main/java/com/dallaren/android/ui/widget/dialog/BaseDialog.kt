/*
 * Wraps a title-less DelegateDialog so that show and dismiss failures are logged rather than
 * thrown, and so that a dialog shown over an Activity follows that Activity's system UI state.
 * show() goes through showInternal, which skips finishing or destroyed Activities. It then calls
 * showImmersive, which either does a plain show with a transparent status bar or a not-focusable
 * show that copies the Activity's full-screen flags. The cancelable and touch-outside fields
 * mirror the values passed to the setters so subclasses can query them. isCloseOnTouchOutside
 * falls back to the theme attribute until a setter has run.
 */
package com.dallaren.android.ui.widget.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.subwindow.business.DelegateDialog

open class BaseDialog(baseContext: Context, themeResId: Int) :
    DelegateDialog(baseContext, themeResId) {

    /**
     * Kept apart from Dialog's getContext(), which returns the themed wrapper; showInternal needs
     * this original context to test whether it is an Activity.
     */
    private val context: Context = baseContext
    private var cancelable = true
    private var closeOnTouchOutside = true
    /**
     * False until setCanceledOnTouchOutside runs or the theme has been read once; while it is
     * false, closeOnTouchOutside holds only its default.
     */
    private var closeOnTouchResolved = false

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

    /**
     * Called only when setCancelable actually changes the stored flag; the field starts at true,
     * so a first setCancelable(true) does not call it.
     */
    open fun onCancelableChanged(isCancelable: Boolean){}

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        if (cancelable != flag) {
            cancelable = flag
            onCancelableChanged(cancelable)
        }
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        // Enabling touch-outside cancel also makes the dialog cancelable, so the field is kept in
        // step; onCancelableChanged is not called on this path.
        if (cancel && !cancelable) {
            cancelable = true
        }
        closeOnTouchOutside = cancel
        closeOnTouchResolved = true
    }

    /**
     * 是否响应点击外部消失
     */
    fun isCloseOnTouchOutside(): Boolean {
        // Example: with no setter call and a theme lacking windowCloseOnTouchOutside, the read
        // yields the default true, and later calls return that cached value.
        if (!closeOnTouchResolved) {
            // Read from the dialog's themed context, not the base context
            val typedArray = getContext().obtainStyledAttributes(
                intArrayOf(android.R.attr.windowCloseOnTouchOutside)
            )
            closeOnTouchOutside = typedArray.getBoolean(0, true)
            typedArray.recycle()
            closeOnTouchResolved = true
        }
        return closeOnTouchOutside
    }

    override fun show() {
        try {
            showInternal()
        } catch (e: Exception) {
            LogDelegator.e("BaseDialog", e, "show Exception")
        }
    }

    private fun showInternal() {
        when (context) {
            is Activity -> {
                // For a finishing or destroyed Activity the dialog is silently not shown.
                if (context.isFinishing || context.isDestroyed) return
                showImmersive(context)
            }
            else -> super.show()
        }
    }

    private fun showImmersive(activity: Activity) {
        // With no window the dialog is not shown and nothing is logged.
        val window = window ?: return

        if (DialogSettings.isEnabled) {
            DialogWindowHelper.setupWindow(window)
        }

        val systemUiVisibility = activity.window.decorView.systemUiVisibility
        // Each test checks a single bit, so this branch runs only when the Activity has neither
        // layout-fullscreen nor fullscreen set; for example, visibility 0 lands here, while
        // visibility carrying SYSTEM_UI_FLAG_FULLSCREEN takes the else branch.
        when {
            (systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN &&
                    (systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN) != View.SYSTEM_UI_FLAG_FULLSCREEN -> {
                setTransparentStatusBar(window)
                super.show()
            }
            else -> {
                // Not focusable while showing so the activity's full-screen UI flags are kept
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
                window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility
                setTransparentStatusBar(window)
                super.show()
                // Focus is given back only after show() has attached the window, so input works
                // once the copied flags are in place.
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
        }
    }


    @Suppress("DEPRECATION")
    private fun setTransparentStatusBar(window: Window) {
        // API 21 and up lays the dialog out behind a transparent status bar; older versions use
        // the translucent-status flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }
}
