/*
 * Draws a vertical progress track of step icons joined by connector views, and updates it in place
 * as steps move forward or back. initSteps must run first: it builds the children so that step i's
 * icon sits at child 2i and the connector below it at 2i+1. advanceStep, completeStep and undoStep
 * all find views from currentStep using that arithmetic. They read each icon's tag string to learn
 * its state, and they change the tag and the drawable together.
 */
package com.bytedance.minddance.android.course.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.course.R

class LessonStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        private const val TAG = "LessonStateView"
    }

    private var count = 0
    /**
     * Index of the step drawn as current; the other methods turn it into child positions.
     */
    private var currentStep = 0


    fun initSteps(count: Int, currentStep: Int) {
        this.count = count
        this.currentStep = currentStep
        // Clearing first lets repeated calls rebuild the track instead of appending to it.
        removeAllViews()
        orientation = LinearLayout.VERTICAL
        Logger.i(TAG, "count=$count,currentStep=$currentStep")
        for (index in 0 until count) {
            //imageview
            val imageView = ImageView(context)

            // With count=3 and currentStep=1, step 0 is finished, step 1 is current and step 2 is
            // unstarted.
            when {
                index < currentStep -> {
                    imageView.tag = "type_finish"
                    imageView.setImageResource(R.drawable.course_ic_finish)
                }
                index == currentStep -> {
                    imageView.tag = "type_current"
                    imageView.setImageResource(R.drawable.course_ic_current_step)
                }
                else -> {
                    imageView.tag = "type_start"
                    imageView.setImageResource(R.drawable.course_ic_un_finish)
                }
            }

            Logger.i(TAG, "imageView=$imageView")
            addView(imageView)
            // The last step gets no connector, so count steps make 2*count-1 children.
            if (index != count - 1) {
                //linearLayout
                val line = LinearLayout(context)

                if (index < currentStep) {
                    line.setBackgroundResource(R.drawable.course_bg_blue_finish)
                } else {
                    line.setBackgroundResource(R.drawable.course_bg_gray_un_finish)
                }

                Logger.i(TAG, "line=$line")

                addView(line)

            }
        }
    }


    fun advanceStep() {
        //1. current step = start to finish
        getChildAt(currentStep * 2)?.let {
            if (it !is ImageView) return@let
            if (it.tag == "type_finish") return@let
            it.tag = "type_finish"
            it.setImageResource(R.drawable.course_ic_finish)
        }
        // getChildAt gives null past the last child, so the last step, which has no connector, is
        // skipped here.
        getChildAt(currentStep * 2 + 1)?.let {
            it.setBackgroundResource(R.drawable.course_bg_blue_finish)
        }
        //2. next step = current step
        getChildAt((currentStep + 1) * 2)?.let {
            if (it !is ImageView) return@let
            // Only an unstarted next icon is promoted; a finished one stays finished.
            if (it.tag != "type_start") return@let
            it.tag = "type_current"
            it.setImageResource(R.drawable.course_ic_current_step)
        }

        currentStep++
    }

    fun completeStep() {
        getChildAt(currentStep * 2)?.let {
            if (it !is ImageView) return@let
            if (it.tag == "type_finish") return@let
            it.tag = "type_finish"
            it.setImageResource(R.drawable.course_ic_finish)
        }
        getChildAt(currentStep * 2 + 1)?.let {
            it.setBackgroundResource(R.drawable.course_bg_blue_finish)
        }
        // Unlike advanceStep, the next icon is marked finished, not current.
        getChildAt((currentStep + 1) * 2)?.let {
            if (it !is ImageView) return@let
            if (it.tag == "type_finish") return@let
            it.tag = "type_finish"
            it.setImageResource(R.drawable.course_ic_finish)
        }

        currentStep++
    }

    fun undoStep() {
        // Walks the steps back from currentStep; the last finished one becomes current again, its
        // connector gray and the icon after it unstarted.
        for (index in currentStep downTo 0) {
            getChildAt(index * 2)?.let {
                if (it is ImageView) {
                    // Icons that are not finished, such as the current one, are skipped, so the
                    // loop moves one step up.
                    if (it.tag != "type_finish") return@let
                    it.tag = "type_current"
                    it.setImageResource(R.drawable.course_ic_current_step)
                    getChildAt(index * 2 + 1)?.setBackgroundResource(R.drawable.course_bg_gray_un_finish)
                    (getChildAt(index * 2 + 2) as? ImageView)?.let { next ->
                        next.tag = "type_start"
                        next.setImageResource(R.drawable.course_ic_un_finish)
                    }
                    // For example, with currentStep=2 and steps 0 and 1 finished, index 2 is
                    // skipped, index 1 becomes current, and currentStep ends at 1.
                    currentStep = index
                    return
                }
            }
        }
    }
}
