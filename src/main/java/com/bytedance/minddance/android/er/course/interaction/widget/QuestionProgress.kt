/*
 * Draws question progress as a row of plain TextView blocks that is torn down and rebuilt on every
 * setProgress call. The first block uses the selected background with a layout weight equal to
 * progress. Each remaining block has weight 1, the unselected background and a 9 dp start margin,
 * so the filled share of width is progress over max.
 */
package com.bytedance.minddance.android.er.course.interaction.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.bytedance.minddance.android.er.course.interaction.R
import com.bytedance.minddance.android.ui.util.DimensionUtils

class QuestionProgress(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var maxProgress = 1

    private var unselectedChildBg: Drawable? = null
    private var selectedChildBg: Drawable? = null

    init {
        orientation = LinearLayout.HORIZONTAL
        unselectedChildBg = context?.resources?.getDrawable(R.drawable.er_course_interaction_shape_question_progress_unselected_child_bg)
        selectedChildBg = context?.resources?.getDrawable(R.drawable.er_course_interaction_shape_question_progress_selected_child_bg)
    }

    /**
     * Progress 0 gives the selected block weight 0, so with zero width only the max unselected
     * blocks show.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun setMaxProgress(max: Int) {
        setProgress(0, max)
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun setProgress(progress: Int, max: Int) {
        maxProgress = max
        // Throwing before removeAllViews leaves the previous bar on screen.
        if (progress > maxProgress) {
            throw IllegalStateException("max progress is $maxProgress but progress is $progress")
        }

        removeAllViews()
        // Example: progress 2 and max 5 give disableRange 3, so four blocks weighted 2, 1, 1, 1
        // out of a total weight of 5.
        val disableRange = maxProgress - progress
        if (disableRange >= 0) {
            // 全部创建 然后置灰
            for (index in 0..disableRange) {
                var layoutParams = LayoutParams(0,
                        LayoutParams.MATCH_PARENT, 1f)
                layoutParams.marginStart = DimensionUtils.dpToPx(9)
                var bg = unselectedChildBg

                // Index 0 is the filled block, with no start margin so the bar starts flush.
                if (index == 0) {
                    layoutParams = LayoutParams(0,
                            LayoutParams.MATCH_PARENT, progress.toFloat())
                    layoutParams.marginStart = 0
                    bg = selectedChildBg
                }

                val tv = TextView(context)
                tv.background = bg
                addView(tv, layoutParams)
            }
        }
        invalidate()
    }
}
