/*
 * Epoxy row view for one class in a bought-course list, showing an index badge, the class name, a
 * star rating and a lock or arrow icon. The generated Epoxy model calls the prop setters, and each
 * setter looks its child view up by id on every call rather than caching it. setLock switches
 * between two styling methods that set the same five child views, so a recycled row is fully reset
 * whichever state it had before. setPositionStatus picks the background and divider from the row's
 * place in its group, so stacked rows read as one rounded card.
 */
package com.dallaren.android.ef.course.view.coursebought

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.ui.widget.view.StarRatingBar
import com.dallaren.android.ef.course.R
import com.dallaren.android.ef.course.model.ClassStarsInfo
import com.dallaren.android.ef.course.model.CoursePositionStatus
import com.dallaren.android.util.extension.click
import com.dallaren.android.util.extension.hide
import com.dallaren.android.util.extension.show
import com.bytedance.minddance.android.common.extend.setGone as gone
import com.bytedance.minddance.android.common.extend.show as visible

@ModelView(autoLayout = ModelView.Size.WRAP_CONTENT)
class CourseBoughtClassView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This value and the next two are only stored; as Epoxy ModelProps they still become part of
     * the generated model, so changing them counts as a model change.
     */
    @set:ModelProp var courseWeekIndex: Int? = null

    @set:ModelProp var courseWeekMissionIndex: Int? = null

    @set:ModelProp var courseMissionData: Pb_Service.MissionItem? = null

    @TextProp
    @JvmName("setCourseName")
    fun setCourseName(courseName: CharSequence?) {
        findViewById<TextView>(R.id.tvCourseBoughtName).text = courseName
    }

    @ModelProp
    fun setStars(starStatus: ClassStarsInfo) {
        // the star count is only shown for status 10003
        findViewById<StarRatingBar>(R.id.rtCourseBoughtRating)
            .setStar(starStatus.takeIf {
                // A null status or any other value falls through the elvis to 0 stars, so a
                // recycled row never keeps a previous star count.
                it.status?.equals(10003) == true
            }?.starCount ?: 0)
    }


    @ModelProp
    fun setLock(lock: Boolean) {
        // The lock flag only drives visibility and colours; the star value from setStars is kept
        // even while the rating bar is hidden.
        if (lock) {
            applyLockedState()
        } else {
            applyUnlockedState()
        }
    }

    @CallbackProp
    fun setClick(callback: View.OnClickListener?) {
        // The safe call means a null callback leaves taps doing nothing.
        click {
            callback?.onClick(it)
        }
    }

    @ModelProp
    fun setPositionStatus(status: CoursePositionStatus) {
        // position is zero-based while the badge is one-based, so position 0 shows "1".
        findViewById<AppCompatTextView>(R.id.tvIndex).text = (status.position+1).toString()
        // Each branch needs total greater than 1 except this one, e.g. position 2 of total 5 is a
        // middle row and position 4 of 5 is the last; position >= total or total 0 matches no
        // branch and leaves divider and background as the row last had them.
        if (status.position == 0 && 1 == status.total) {//只有一个
            findViewById<View>(R.id.divider).gone()
            setBackgroundResource(R.drawable.shape_rect_r12_white_background)
        } else if (status.position == 0 && 1 < status.total) {//第一个
            findViewById<View>(R.id.divider).visible()
            setBackgroundResource(R.drawable.shape_rect_r12_top_white_background)
        } else if (status.total - 1 > status.position && 1 < status.total) {//中间
            findViewById<View>(R.id.divider).visible()
            setBackgroundResource(R.color.white)
        } else if (status.total - 1 == status.position && 1 < status.total) {//最后一个
            findViewById<View>(R.id.divider).gone()
            setBackgroundResource(R.drawable.shape_rect_r12_bottom_white_background)
        }
    }

    /**
     * Dims the badge and name and swaps the arrow for the lock icon while also hiding the rating,
     * so a locked class shows no stars.
     */
    private fun applyLockedState() {
        findViewById<AppCompatTextView>(R.id.tvIndex).setBackgroundResource(R.drawable.shape_circle_c_353555_alpha_10)
        findViewById<TextView>(R.id.tvCourseBoughtName)
            .setTextColor(ContextCompat.getColor(context, R.color.c_353555_alpha_70))
        findViewById<AppCompatImageView>(R.id.ivCourseBoughtLock).let { it.show() }
        findViewById<AppCompatImageView>(R.id.ivCourseBoughtArrow).let { it.hide() }
        findViewById<StarRatingBar>(R.id.rtCourseBoughtRating).let { it.hide() }
    }

    /**
     * Sets exactly the views applyLockedState touches, restoring the normal colours, the arrow and
     * the rating.
     */
    private fun applyUnlockedState() {
        findViewById<AppCompatTextView>(R.id.tvIndex).setBackgroundResource(R.drawable.shape_circle_c_16ce74)
        findViewById<TextView>(R.id.tvCourseBoughtName)
            .setTextColor(ContextCompat.getColor(context, R.color.c_353555))
        findViewById<AppCompatImageView>(R.id.ivCourseBoughtLock).let { it.hide() }
        findViewById<AppCompatImageView>(R.id.ivCourseBoughtArrow).let { it.show() }
        findViewById<StarRatingBar>(R.id.rtCourseBoughtRating).let { it.show() }
    }

}
