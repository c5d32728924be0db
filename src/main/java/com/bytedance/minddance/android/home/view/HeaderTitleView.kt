/*
 * Renders a section header title in an Epoxy list: init inflates the header layout, the title view
 * is looked up lazily on first use, and the setters change its text, top margin and font size.
 */
package com.bytedance.minddance.android.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.home.R

@ModelView
class HeaderTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val headerTitleView: TextView by lazy {
        findViewById(R.id.er_home_header_title)
    }

    init {
        View.inflate(context, R.layout.er_home_header_title, this)
    }

    @ModelProp
    fun setMarginTop(size: Int) {
        (headerTitleView.layoutParams as LinearLayout.LayoutParams).topMargin = size
    }

    @TextProp
    fun setTitle(desc: CharSequence?) {
        headerTitleView.text = desc
    }

    @ModelProp
    fun setFontSize(size: Float) {
        MLogger.logDebug("setFontSize", "size=$size")
        // The float overload reads the size as sp, so 16f means 16 sp and follows the user's font
        // scale.
        headerTitleView.textSize = size
    }
}
