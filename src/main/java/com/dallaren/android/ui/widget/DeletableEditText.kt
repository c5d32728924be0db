/*
 * Wraps a layout whose child EditText has the id etDeletable and forwards text reads and writes to
 * it. It looks the child up again on every call, so that child must exist once the layout is
 * inflated.
 */
package com.dallaren.android.ui.widget

import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.ui.R

class DeletableEditText protected constructor(
): ConstraintLayout(null) {

    fun getEditView(): EditText {
        val edit = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 14233)
        if (edit.isSupported) {
            return edit.result as EditText
        }
        return findViewById<EditText>(R.id.etDeletable)
    }

    fun setText(text: CharSequence) {
        if (PatchProxy.proxy(arrayOf(text), this, patchRedirect, false, 14234).isSupported) {
            return
        }
        findViewById<EditText>(R.id.etDeletable).setText(text)
    }

    fun getText(): String {
        val text = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 14235)
        // Returns the text trimmed of surrounding whitespace, so "  ab " reads back as "ab", while
        // setText stores text untrimmed.
        return if (text.isSupported) {
            text.result as String
        } else findViewById<EditText>(R.id.etDeletable).text.toString().trim()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
