/*
 * An Epoxy model view for a course group header. It has two independent text props, a title and a
 * begin time, each written into its own child text view by id.
 */
package com.bytedance.minddance.android.course.view.coursetab

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.bytedance.minddance.android.course.R

@ModelView
class CourseGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    @TextProp
    fun setTitle(title: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvTitle).text = title
    }

    /**
     * The begin time arrives already formatted as text, and this setter shows it exactly as given.
     */
    @TextProp
    fun setBeginTime(beginTime: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvBeginTime).text = beginTime
    }
}
