package com.bytedance.minddance.android.service.browser

import android.widget.FrameLayout
import android.widget.TextView

class ErrorView protected constructor() : FrameLayout(null) {

    /**
     * Only this class can assign it. Other code can only read it.
     */
    var retryTV: TextView? = null
        private set
}
