/*
 * Frame layout that inflates its lock layout into itself when built and lets callers set the lock
 * title text.
 */
package com.bytedance.minddance.android.course.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.minddance.android.course.R

class CourseLockView : FrameLayout {
    private val tag = "CourseLockView"

    constructor(context: Context) : super(context)

    /**
     * Delegates with style attribute 0, so no default style is applied.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Init runs on every constructor path, so the layout is always inflated before
        // setLockTitle is called.
        inflate(context, R.layout.er_course_list_course_lock_view, this)
    }

    fun setLockTitle(title: String) {
        // The title view is looked up again on each call.
        this.findViewById<TextView>(R.id.course_lock_title).text = title
    }
}
