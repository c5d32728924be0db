/*
 * Draws one mission row in a bought-course list that Epoxy builds from the annotated setters. Each
 * setter finds its child views by id and updates them, so a reused view keeps any state that no
 * later setter overwrites. The lock flag switches between two full styles, which set the index
 * badge, the name colour, and whether the lock icon, arrow and rating bar are shown. The position
 * status picks the divider and the rounded background, so that rows next to each other form one
 * card. The mission and week fields are only stored here.
 */
package com.bytedance.minddance.android.course.view.coursebought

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
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.ui.throttleClick
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.course.status.PositionStatus
import com.bytedance.minddance.android.course.status.StarStatus
import com.bytedance.minddance.android.ui.widget.view.StarRatingBar
import com.dallaren.android.appcontext.AppConfigDelegate

@ModelView
class CourseBoughtClassView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @set:ModelProp
    var courseMissionData: Pb_Service.MissionItem? = null

    @set:ModelProp
    var courseWeekIndex: Int? = null

    @set:ModelProp
    var courseWeekMissionIndex: Int? = null

    @TextProp
    fun setCourseName(courseName: CharSequence?) {
        val courseNameTextView = findViewById<TextView>(R.id.tvCourseBoughtName)
        courseNameTextView.text = courseName
    }

    @ModelProp
    fun setStars(starStatus: StarStatus) {
        val courseRatingBar = findViewById<StarRatingBar>(R.id.rtCourseBoughtRating)
        val status = starStatus.status
        // stars are only shown for status 10003, otherwise the bar stays empty
        val star = if (status != null && 10003 == status) (starStatus.star
            ?: 0)
        else 0
        // The value is passed to the bar even when it is hidden by the locked style, so it is
        // already correct if the row is later unlocked. With the matching status, a null star
        // still gives 0.
        courseRatingBar.star = star
    }

    @CallbackProp
    fun setClick(callback: View.OnClickListener?) {
        // A listener is installed even for a null callback. In that case a throttled click does
        // nothing.
        this.throttleClick {
            callback?.onClick(it)
        }
    }

    @ModelProp
    fun setLock(lock: Boolean) {
        if (lock) {
            applyLockedStyle()
        } else {
            applyUnlockedStyle()
        }
    }

    @ModelProp
    fun setPositionStatus(status: PositionStatus) {
        val tvIndex = findViewById<AppCompatTextView>(R.id.tvIndex)
        // The position is zero-based and shown one-based, so position 0 displays "1".
        tvIndex.text = (status.position + 1).toString()
        //只有一项
        when {
            // Example with size 3: position 0 gets the top-rounded shape with the divider shown, 1
            // gets plain white with the divider shown, and 2 gets the bottom-rounded shape with
            // the divider hidden. If size is 0 or position is at least size, no branch matches,
            // and the background and divider keep what an earlier binding set.
            status.position == 0 && status.size == 1 -> {
                val divider = findViewById<View>(R.id.divider)
                ViewUtils.setInvisible(divider)
                this.setBackgroundResource(R.drawable.shape_rect_r12_white_background)
            }
            //第一项
            status.position == 0 && status.size > 1 -> {
                val divider = findViewById<View>(R.id.divider)
                ViewUtils.show(divider)
                this.setBackgroundResource(R.drawable.shape_rect_r12_top_white_background)
            }
            //中间项
            status.size - 1 > status.position && status.size > 1 -> {
                val divider = findViewById<View>(R.id.divider)
                ViewUtils.show(divider)
                this.setBackgroundResource(R.color.white)
            }
            //最后一项
            status.size - 1 == status.position && status.size > 1 -> {
                val divider = findViewById<View>(R.id.divider)
                ViewUtils.setInvisible(divider)
                this.setBackgroundResource(R.drawable.shape_rect_r12_bottom_white_background)
            }
        }
    }

    /**
     * The arrow and rating bar use gone rather than invisible, so they give up their layout space
     * while the lock icon is shown.
     */
    private fun applyLockedStyle() {
        val tvIndex = findViewById<AppCompatTextView>(R.id.tvIndex)
        tvIndex.setBackgroundResource(R.drawable.shape_circle_c_353555_alpha_10)
        val courseNameTextView = findViewById<TextView>(R.id.tvCourseBoughtName)
        courseNameTextView.setTextColor(ContextCompat.getColor(context, R.color.c_353555_alpha_70))
        val courseLock = findViewById<AppCompatImageView>(R.id.ivCourseBoughtLock)
        ViewUtils.makeVisible(courseLock)
        val courseArrow = findViewById<AppCompatImageView>(R.id.ivCourseBoughtArrow)
        ViewUtils.hideGone(courseArrow)
        val courseRatingBar = findViewById<StarRatingBar>(R.id.rtCourseBoughtRating)
        ViewUtils.hideGone(courseRatingBar)
    }

    private fun applyUnlockedStyle() {
        val tvIndex = findViewById<AppCompatTextView>(R.id.tvIndex)
        tvIndex.setBackgroundResource(R.drawable.shape_circle_c_16ce74)
        val courseNameTextView = findViewById<TextView>(R.id.tvCourseBoughtName)
        courseNameTextView.setTextColor(ContextCompat.getColor(context, R.color.c_353555))
        val courseLock = findViewById<AppCompatImageView>(R.id.ivCourseBoughtLock)
        ViewUtils.hideGone(courseLock)
        val courseArrow = findViewById<AppCompatImageView>(R.id.ivCourseBoughtArrow)
        ViewUtils.makeVisible(courseArrow)
        val courseRatingBar = findViewById<StarRatingBar>(R.id.rtCourseBoughtRating)
        ViewUtils.makeVisible(courseRatingBar)
        val ratingBar = findViewById<StarRatingBar>(R.id.rtCourseBoughtRating)
        // The dp-to-px conversion rounds to the nearest value. 20dp at density 3.0 gives 60.5,
        // which truncates to 60 px. The density comes from the application context, not from this
        // view's context.
        ratingBar.setStarWidth((20f * AppConfigDelegate.getContext().resources.displayMetrics.density + 0.5f).toInt())
        val rating = findViewById<StarRatingBar>(R.id.rtCourseBoughtRating)
        // 0dp gives 0.5, which truncates to 0 px, so the stars have no padding.
        rating.setStarPadding((0f * AppConfigDelegate.getContext().resources.displayMetrics.density + 0.5f).toInt())
    }

}
