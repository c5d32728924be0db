/*
 * Title bar contract; error-bar and scroll hooks default to no-ops, so implementers override only
 * what they use.
 */
package com.bytedance.minddance.android.service.browser

import android.view.View

interface TitleBarController {

    fun setTitle(title: String)

    fun showErrorBar() {}

    fun hideErrorBar() {}

    fun onScrollChanged(l: Int, t: Int, oldl: Int, oldl2: Int) {}

    fun getContentView(): View?

    fun isTransparent(): Boolean
}
