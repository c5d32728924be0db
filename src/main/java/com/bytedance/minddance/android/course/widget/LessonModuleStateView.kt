/*
 * Draws a segmented progress bar. Each call clears the view and rebuilds it: when currentStep is 0
 * it first adds a 13 dp green block, then a full-size horizontal row of count equally weighted
 * segments. Steps before currentStep are green and the rest are faint blue, and a 2 dp white gap
 * follows each segment when count is above 1. The first and last segments use left- and
 * right-rounded drawables, and a single pending segment uses the fully rounded one.
 */
package com.bytedance.minddance.android.course.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView

import com.bytedance.minddance.android.common.app.BaseApplication
import com.bytedance.minddance.android.common.utils.LogUtils
import com.bytedance.minddance.android.course.R

class LessonModuleStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    fun updateStepState(count: Int, currentStep: Int) {
        removeAllViews()


        LogUtils.log("count=$count,currentStep=$currentStep")
        // The block is added before the row, so the match-parent row is drawn over it.
        if (currentStep == 0) {

            val iconViewGet = AppCompatImageView(context)
            iconViewGet.setBackgroundResource(R.drawable.shape_rect_r4_c_16ce74_background)
            addView(iconViewGet)
            val getParams = iconViewGet.layoutParams
            // -1 is MATCH_PARENT. The params are edited after addView and take effect at the next
            // layout pass.
            getParams.height = -1
            getParams.width = (13 * BaseApplication.inst.resources.displayMetrics.density +0.5f).toInt()

        }

        val containerView = LinearLayout(context)
        containerView.orientation = LinearLayout.HORIZONTAL
        addView(containerView)
        val containerViewParams = containerView.layoutParams
        containerViewParams.height = -1
        containerViewParams.width = -1
        //creat finish step
        for (index in 0 until currentStep) {
            // Green segment for a finished step. Index 0 always gets the left-rounded shape, even
            // when it is also the last one.
            if (  index ==0) {
                createStepView(-1, 0, 1f, R.drawable.shape_rect_r4_left_c_16ce74_background, containerView)
            }
            else{
                if ( index == count-1) {
                    createStepView(-1, 0, 1f, R.drawable.shape_rect_r4_right_c_16ce74_background, containerView)
                }else{
                    createStepView(-1, 0, 1f, R.color.c_16ce74, containerView)
                }
            }

            // The gap also follows the last segment. For example, count=3 and currentStep=1 give:
            // green-left, gap, blue-plain, gap, blue-right, gap.
            if (count-1 != 0) {
              createStepView(-1, (2 * BaseApplication.inst.resources.displayMetrics.density +0.5f).toInt(), 0f, R.color.white, containerView)
            }
            }
        for (index in currentStep until count) {
            // With count 1, index 0 skips this branch and falls through to the fully rounded
            // drawable below.
            if (  index ==0 && count != 1) {
                createStepView(-1, 0, 1f, R.drawable.shape_rect_r4_left_c_193b80_alpha_10_background, containerView)
            }
            else{
                if ( index == count-1) {
                    if(index ==0){
                        createStepView(-1, 0, 1f, R.drawable.shape_rect_r4_c_193b80_alpha_10_background, containerView)

                    }else{
                        createStepView(-1, 0, 1f, R.drawable.shape_rect_r4_right_c_193b80_alpha_10_background, containerView)

                    }
                }else{
                    createStepView(-1, 0, 1f, R.color.c_193b80_alpha_10, containerView)
                }
            }

            if (count-1 != 0) {
                createStepView(-1, (2 * BaseApplication.inst.resources.displayMetrics.density +0.5f).toInt(), 0f, R.color.white, containerView)

            }
        }

    }

    /**
     * Width 0 with weight 1 makes the segments share the row's width equally, while weight 0 keeps
     * a gap at its fixed width. colorId can be a drawable or a colour, since setBackgroundResource
     * accepts both.
     */
    private fun createStepView (height: Int, width: Int, weigh: Float, colorId: Int, containerView: LinearLayout): AppCompatImageView{
        val createView = AppCompatImageView(context)
        createView.setBackgroundResource(colorId)
        containerView.addView(createView)
        val createViewParams = createView.layoutParams as LinearLayout.LayoutParams
        createViewParams.height = height
        createViewParams.width = width
        createViewParams.weight = weigh
        return createView
    }
}
