/*
 * An Epoxy model view that shows a single section heading; its only prop writes the text into the
 * tvTitle child, which the layout must supply.
 */
package com.bytedance.minddance.android.course.view.coursetab

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.bytedance.minddance.android.course.R

@ModelView
class CourseCommonTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    @TextProp
    fun setTitle(title: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvTitle).text = title
    }
}
