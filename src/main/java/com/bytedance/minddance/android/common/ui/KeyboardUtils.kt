/*
 * Shows or hides the soft keyboard through InputMethodManager, and logs and swallows any exception
 * either call raises.
 */
package com.bytedance.minddance.android.common.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.dallaren.android.log.LogDelegator

object KeyboardUtils {
    @JvmStatic
    fun showSoftInput2(mContext: Context?, mEditText: View) {
        try {
            // A null context does nothing. SHOW_IMPLICIT asks for the keyboard without marking the
            // request as an explicit one from the user.
            mContext?.apply {
                val inputManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT)
            }
        } catch (e: Exception) {
            LogDelegator.w("KeyBoardUtils", e.message ?: "")
        }
    }

    @JvmStatic
    fun hideSoftInput(mContext: Context?) {
        if (mContext == null) {
            return
        }
        try {
            with(mContext) {
                val inputManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The context must be an Activity. Any other type throws ClassCastException, which
                // the catch below logs, and no hide request is sent.
                val windowToken = (this as Activity).window.decorView.windowToken
                inputManager.hideSoftInputFromWindow(windowToken, 0)
            }
        } catch (e: Exception) {
            LogDelegator.w("KeyBoardUtils", e.message ?: "")
        }
    }
}
