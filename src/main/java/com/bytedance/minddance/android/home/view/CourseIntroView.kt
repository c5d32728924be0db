/*
 * Epoxy view of a fixed layout; its two callback props wire taps on the intro and study images.
 */
package com.bytedance.minddance.android.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.home.R

/**
 * The two course-intro cards of the home feed: the course features and the study guide.
 */
@ModelView
class CourseIntroView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.er_home_course_intro, this)
    }

    /**
     * A null listener clears the image's click; any other is wrapped by createClickListener, and
     * the image is looked up again on each call.
     */
    @CallbackProp
    fun setIntroClickListener(listener: View.OnClickListener?) {
        findViewById<View>(R.id.er_home_course_intro_image).setOnClickListener(listener?.let { createClickListener { v -> it.onClick(v) } })
    }

    /**
     * Same as the intro listener, for the study image.
     */
    @CallbackProp
    fun setStudyClickListener(listener: View.OnClickListener?) {
        findViewById<View>(R.id.er_home_course_study_image).setOnClickListener(listener?.let { createClickListener { v -> it.onClick(v) } })
    }
}
