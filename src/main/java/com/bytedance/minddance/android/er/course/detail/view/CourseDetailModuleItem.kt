/*
 * Renders one course module card as an Epoxy model view. Epoxy sets moduleSummary and classId,
 * then runs updateViews, which picks the lock, arrow or done look from the module status and fills
 * in the name and icon. The click callback reads moduleSummary when the user taps, so it always
 * reports the module bound at that moment. setStatus separately ends any running shake and starts
 * a new one for status 2.
 */
package com.bytedance.minddance.android.er.course.detail.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.extend.getColor
import com.bytedance.minddance.android.common.ui.throttleClick
import com.bytedance.minddance.android.er.course.detail.R
import com.bytedance.minddance.android.er.course.detail.model.ModuleIconRegistry
import com.bytedance.minddance.android.er.course.detail.model.ShowAnim
import kotlinx.android.synthetic.main.view_course_detail_module_item.view.*

@ModelView
class CourseDetailModuleItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Read by updateViews and the click handler; lateinit throws if either runs before Epoxy binds
    // it.
    @ModelProp
    lateinit var moduleSummary: Pb_Service.NewModule

    @ModelProp
    lateinit var classId: String

    // Kept so the next setStatus can end the previous shake; stays null until a status of 2
    // arrives.
    var rotationAnim: ObjectAnimator? = null

    @AfterPropsSet
    fun updateViews() {
        // A status other than 1, 2 or 3 matches no branch, so the recycled view keeps the icon,
        // background and color it had before.
        when (moduleSummary.status) {
            // not started
            1 -> {
                ivCourseState.setImageResource(R.drawable.er_course_detail_ic_lock)
                clCourseContent.setBackgroundResource(R.drawable.shape_coursedetail_card_un_start)
                tvCourseModule.setTextColor(
                    getColor(R.color.er_course_detail_no_start)
                )
            }
            // started
            2 -> {
                ivCourseState.setImageResource(R.drawable.er_course_detail_arrow_right_white)
                clCourseContent.setBackgroundResource(R.drawable.shape_coursedetail_card_selected)
                tvCourseModule.setTextColor(
                    getColor(R.color.er_course_detail_started)
                )
            }
            // finished
            3 -> {
                ivCourseState.setImageResource(R.drawable.er_course_detail_ic_done)
                clCourseContent.setBackgroundResource(R.drawable.shape_coursedetail_card_finish)
                tvCourseModule.setTextColor(
                    getColor(R.color.er_course_detail_finish)
                )
            }
        }

        // The elvis guard turns a null name into empty text.
        tvCourseModule.text = moduleSummary.cnName ?: ""

        // a non-positive value means the module has no icon
        val iconResource = ModuleIconRegistry.instance.getIconResource(moduleSummary)
        // With no icon the image view is left as it was, so a recycled card may still show an
        // earlier module's icon.
        if (iconResource > 0) {
            ivCourseModule.setImageResource(iconResource)
        }
    }

    @CallbackProp
    fun clickCallback(callback: ((Pb_Service.NewModule) -> Unit)?) {
        // moduleSummary is read when the tap happens, not when the callback is set; a null
        // callback makes the tap do nothing.
        throttleClick {
            callback?.invoke(moduleSummary)
        }
    }

    @ModelProp
    fun setStatus(status: ShowAnim) {
        // Ending first stops two animators from driving the same rotation; end() jumps the card to
        // the final value of 0.
        rotationAnim?.end()
        // shake the card while the module is in the started state
        if (status.getStatus() == 2) {
            // Eight keyframes give seven equal steps over 1050 ms, about 150 ms each, swinging
            // through ±2, ±1 and ±0.5 degrees and back to upright.
            rotationAnim = ObjectAnimator.ofFloat(
                clCourseContent,
                View.ROTATION,
                0f,
                -2f,
                2f,
                -1f,
                1f,
                -0.5f,
                0.5f,
                0f
            )
            rotationAnim?.duration = 1050
            rotationAnim?.start()
        }
    }

    companion object
}
