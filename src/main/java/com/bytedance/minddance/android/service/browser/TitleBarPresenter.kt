/*
 * Builds the common title bar view for a BrowserActivity. It holds a back button that calls the
 * activity's onBackPressed and a title trimmed to 15 characters. The view is inflated once when
 * the object is created, and that same instance is returned by getContentView.
 */
package com.bytedance.minddance.android.service.browser

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.common.utility.m
import com.bytedance.minddance.android.common.extend.setGone as gone
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.common.ui.corner.cornerHelper
import com.bytedance.minddance.android.er.webview.R

/**
 * desc   : 标题栏控制器的实现类.
 */
class TitleBarPresenter(
    val activity: BrowserActivity,
    private val isHideTitle: Boolean
) : TitleBarController {

    /**
     * Inflated without a parent. The two views below are found in it, so this declaration must
     * stay before them.
     */
    private var contentView: View = LayoutInflater.from(activity).inflate(R.layout.common_title_bar, null)
    private var backButton: ImageView = contentView.findViewById(R.id.iv_back)
    private var titleView: TextView = contentView.findViewById(R.id.tv_title)

    init {
        if (isHideTitle) {
            // Hiding is applied once, at construction. setTitle still writes text into the hidden
            // view.
            titleView.gone()
        }
        backButton.setOnClickListener(createClickListener(onClick = {
            activity.onBackPressed()
        }))
        val titleBar = contentView.findViewById<View>(R.id.rl_title_bar)

        // Three corners get radius 16, while the bottom-left corner stays square.
        backButton.cornerHelper.borderRadius(
            leftTopRadius = 16F,
            rightTopRadius = 16F,
            leftBottomRadius = 0F,
            rightBottomRadius = 16F
        )
        // The cast below assumes the title bar carries LinearLayout.LayoutParams. Any other parent
        // type throws ClassCastException during construction.
        val top = m.e(activity)
        (titleBar.layoutParams as LinearLayout.LayoutParams).topMargin = top
    }

    override fun getContentView(): View? = contentView

    override fun setTitle(title: String) {
        var t = title
        // Titles over 15 characters keep only their first 15, for example a 20-character title
        // keeps characters 0 to 14.
        if (t.length > 15) {
            t = t.substring(0, 15)
        }
        titleView.text = t
    }

    override fun isTransparent(): Boolean = false
}
