/*
 * Epoxy row view with a single text line: the generated model calls setTitle on bind, which finds
 * the tvTitle child at that moment and sets its text, so a child with that id must already be
 * present.
 */
package com.dallaren.android.ef.course.view.coursetab

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.dallaren.android.ef.course.R

@ModelView
class CourseCommonTitleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(
        context,
        attrs,
        defStyleAttr) {

    @TextProp
    fun setTitle(title: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvTitle).apply { text = title }
    }

}
