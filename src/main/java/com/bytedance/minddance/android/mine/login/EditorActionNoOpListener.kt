/*
 * Shared editor-action listener that never consumes an action, so the TextView's default handling
 * still runs.
 */
package com.bytedance.minddance.android.mine.login

import android.view.KeyEvent
import android.widget.TextView

object EditorActionNoOpListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return false
    }

}
