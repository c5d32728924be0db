/*
 * Shows the banner position as "current/total" text, with the current page shown 1-based: index 2
 * of 5 pages reads "3/5". updateIndicator stores the page count that onPageSelected later reads,
 * so it has to run before page selections. With exactly one page both methods call
 * ViewUtils.setGone instead of setting text. setParams stores the layout params that getParams
 * hands back, which stay null until set.
 */
package com.bytedance.minddance.android.ui.widget.view.banner

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.minddance.android.common.extend.ViewUtils

class TextIndicatorView(context: Context) : AppCompatTextView(context), BannerIndicator {

    /**
     * Stays 0 until updateIndicator runs, so an earlier onPageSelected writes "n/0".
     */
    private var pageCount = 0

    private var params: RelativeLayout.LayoutParams? = null

    override fun updateIndicator(current: Int, pageSize: Int) {
        pageCount = pageSize
        // Only a count of exactly 1 takes the setGone branch, so a count of 0 still sets text,
        // such as "1/0".
        if (1 != pageCount) {
            text = "${current+1}/$pageSize"
            ViewUtils.show(this)
        } else {
            ViewUtils.setGone(this)
        }
    }

    override fun getView(): View = this

    fun setParams(layoutParams: RelativeLayout.LayoutParams) {
        this.params = layoutParams
    }

    override fun getParams(): RelativeLayout.LayoutParams? {
        return params
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        if (1 != pageCount) {
            text = "${position+1}/$pageCount"
            ViewUtils.show(this)
        } else {
            ViewUtils.setGone(this)
        }
    }
}
