package com.bytedance.minddance.android.ui.widget.view.banner

import android.view.View
import android.widget.RelativeLayout

/**
 * A page indicator that a banner places over its pages and keeps told of the page shown.
 */
interface BannerIndicator {
    fun updateIndicator(current: Int, pageSize: Int)

    fun getView(): View

    fun getParams(): RelativeLayout.LayoutParams?

    fun onPageScrollStateChanged(state: Int)

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageSelected(position: Int)
}
