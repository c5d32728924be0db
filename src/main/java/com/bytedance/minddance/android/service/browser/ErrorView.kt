/*
 * A FrameLayout exposing a retry TextView that outside code can read, while only this class can
 * assign it.
 */
package com.bytedance.minddance.android.service.browser

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

class ErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var retryTV: TextView? = null
        private set
}
