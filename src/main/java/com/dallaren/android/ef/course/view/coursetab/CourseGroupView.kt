/*
 * Epoxy row view with two independent text fields, which the generated model binds through
 * setTitle and setBeginTime in any order. Each setter looks up its child by id on every call
 * instead of caching it, so both ids must exist among the view's children when binding runs.
 */
package com.dallaren.android.ef.course.view.coursetab

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.dallaren.android.ef.course.R

@ModelView
class CourseGroupView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(
        context,
        attrs,
        defStyleAttr) {

    @TextProp
    fun setTitle(title: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvTitle).apply { text = title }
    }

    @TextProp
    fun setBeginTime(beginTime: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvBeginTime).apply { text = beginTime }
    }

}
