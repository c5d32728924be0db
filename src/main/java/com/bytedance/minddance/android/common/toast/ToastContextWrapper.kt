/*
 * Wraps a context so that asking it for its application context and then for the window service
 * returns a WindowManagerWrapper, not the real window manager. The wrapper forwards each call to
 * the real manager. It turns every call into a no-op when that manager is null. It also catches
 * anything addView throws and logs it as a warning instead of letting it propagate. Other system
 * services pass through unchanged.
 */
package com.bytedance.minddance.android.common.toast

import android.content.Context
import android.content.ContextWrapper
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.dallaren.android.log.LogDelegator

internal class ToastContextWrapper(base: Context) : ContextWrapper(base) {

    /**
     * This is built on first use and then reused, so every getApplicationContext call returns the
     * same wrapper.
     */
    private val lazyAppContext: ApplicationContextWrapper by lazy {
        ApplicationContextWrapper(
            baseContext.applicationContext
        )
    }

    override fun getApplicationContext(): Context = lazyAppContext

    private inner class ApplicationContextWrapper(base: Context) : ContextWrapper(base) {
        override fun getSystemService(name: String): Any? {
            // Only the literal name window matches, and each matching call builds a new
            // WindowManagerWrapper.
            return if ("window" == name) {
                WindowManagerWrapper(baseContext.getSystemService(name) as? WindowManager)
            } else super.getSystemService(name)
        }
    }

    private inner class WindowManagerWrapper(private val windowManager: WindowManager?) :
        WindowManager {

        override fun getDefaultDisplay(): Display? {
            return windowManager?.defaultDisplay
        }

        override fun requestAppKeyboardShortcuts(receiver: WindowManager.KeyboardShortcutsReceiver?, deviceId: Int) {
            windowManager?.requestAppKeyboardShortcuts(receiver, deviceId)
        }

        override fun getCurrentImeTouchRegion(): android.graphics.Region? {
            return windowManager?.currentImeTouchRegion
        }

        override fun removeViewImmediate(view: View) {
            windowManager?.removeViewImmediate(view)
        }

        override fun addView(view: View, params: ViewGroup.LayoutParams) {
            try {
                windowManager?.addView(view, params)
            }catch (e: Throwable) {
                LogDelegator.w("Exception", "Exception",e)
            }
        }

        override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
            windowManager?.updateViewLayout(view, params)
        }

        override fun removeView(view: View) {
            windowManager?.removeView(view)
        }
    }
}
