/*
 * Prepares a dialog's window in two steps. setupWindow first sets the window attributes' type to
 * FIRST_SUB_WINDOW. It then walks the decor view tree and installs one shared
 * SafeActionModeCallback on each TextView it finds. On API 23 and later, that callback refuses
 * floating action modes, so text selection and insertion cannot open a floating toolbar. The walk
 * covers only views present when setupWindow runs, so views added later get no callback.
 */
package com.dallaren.android.ui.widget.dialog

import android.os.Build
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DialogWindowHelper {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
    fun setupWindow(dialogWindow: Window) {
        // Robust 补丁入口
        if (PatchProxy.proxy(arrayOf<Any?>(dialogWindow), this, quickRedirect, false, 14381).isSupported) {
            return
        }
        setWindowType(dialogWindow)
        applyActionModeCallback(dialogWindow)
    }

    private fun setWindowType(window: Window) {
        if (PatchProxy.proxy(arrayOf<Any?>(window), this, quickRedirect, false, 14382).isSupported) {
            return
        }
        val layoutParams = window.attributes
        // window.attributes may be null, in which case nothing changes.
        layoutParams?.type = WindowManager.LayoutParams.FIRST_SUB_WINDOW
    }

    private fun applyActionModeCallback(dialogWindow: Window) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialogWindow), this, quickRedirect, false, 14383).isSupported) {
            return
        }
        val safeActionModeCallback: ActionMode.Callback = SafeActionModeCallback()
        applyCallbackRecursively(dialogWindow.decorView, safeActionModeCallback)
    }

    private fun applyCallbackRecursively(view: View, callback: ActionMode.Callback) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, callback), this, quickRedirect, false, 14384).isSupported) {
            return
        }
        // A root that is not a ViewGroup has zero children, so the loop is skipped and nothing is
        // set.
        val viewGroup = if (view is ViewGroup) view else null
        val childCount = viewGroup?.childCount ?: 0
        for (i in 0 until childCount) {
            val child = viewGroup?.getChildAt(i)
            // ViewGroups are only descended into and never given the callback. Leaf TextViews,
            // including EditText and Button, get it, and other leaves are skipped. For example,
            // decor > LinearLayout > [EditText, ImageView] sets only the EditText.
            if (child is ViewGroup) {
                applyCallbackRecursively(child, callback)
            } else {
                // customInsertionActionModeCallback exists only from API 23 (M), so below that
                // only the selection callback is installed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val textView = if (child is TextView) child else null
                    textView?.customInsertionActionModeCallback = callback
                }
                val textView = if (child is TextView) child else null
                textView?.customSelectionActionModeCallback = callback
            }
        }
    }

    class SafeActionModeCallback internal constructor() : ActionMode.Callback {
        private fun allowActionMode(mode: ActionMode?): Boolean {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(mode), this, quickRedirect, false, 14385)
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
            // ActionMode.type and TYPE_FLOATING exist only from M, so older APIs and a null mode
            // are always allowed. On M and later, a TYPE_FLOATING mode yields false, which makes
            // onCreateActionMode cancel it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mode == null) {
                return true
            }
            return mode.type != ActionMode.TYPE_FLOATING
        }

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(mode, menu), this, quickRedirect, false, 14386)
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
            return allowActionMode(mode)
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(mode, menu), this, quickRedirect, false, 14387)
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
            return allowActionMode(mode)
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(mode, item), this, quickRedirect, false, 14388)
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
            // Returning false leaves every menu item click unhandled by this callback.
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {}

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }
    }
}
