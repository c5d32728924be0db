/*
 * A TitleBarController with no bar: it has no content view, ignores titles and reports not
 * transparent.
 */
package com.bytedance.minddance.android.service.browser

import android.view.View

class EmptyTitleBar(private val activity: BrowserActivity): TitleBarController {

    override fun getContentView(): View? = null

    override fun setTitle(title: String) {
    }

    override fun isTransparent(): Boolean = false
}
