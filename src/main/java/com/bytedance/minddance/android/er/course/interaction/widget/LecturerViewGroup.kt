/*
 * ConstraintLayout that swallows every touch event while disabled, so no child gets touches until
 * it is enabled again.
 */
package com.bytedance.minddance.android.er.course.interaction.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class LecturerViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Returning true without calling super marks the event consumed, so children never see it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (!isEnabled) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }
}
