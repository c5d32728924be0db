/*
 * Adapts a no-argument action into a TextWatcher that runs it after each text change and ignores
 * the before and during callbacks; the class is open, so subclasses may override those.
 */
package com.bytedance.minddance.android.common.extend

import android.text.Editable
import android.text.TextWatcher

open class TextChangeWatcher(
    private val action: () -> Unit,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        action()
    }

}
