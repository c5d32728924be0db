/*
 * An Epoxy model view for one course lesson row. Each prop setter looks up a child view by id and
 * writes its value into it, so the inflated layout must contain every id used here. The setters
 * share no state and can run in any order. The three @set:ModelProp fields only store what the
 * model passes in. No code in this class reads them back.
 */
package com.bytedance.minddance.android.course.view.coursetab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.extend.setImageUrl
import com.bytedance.minddance.android.common.ui.throttleClick
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.course.status.StarStatus
import com.bytedance.minddance.android.course.view.CourseLockView
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.bytedance.minddance.android.ui.widget.view.StarRatingBar

@ModelView
class CourseClassView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * This is the only status for which setStars shows the star count; every other status
         * shows zero stars.
         */
        private const val QUALITY_DONE_GUIDE = 10003
    }

    @set:ModelProp
    var courseMissionData: Pb_Service.MissionItem? = null

    @set:ModelProp
    var courseIndex: Int? = null

    @set:ModelProp
    var courseMissionIndex: Int? = null

    @TextProp
    fun setTitle(title: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvTitle).text = title
    }

    @TextProp
    fun setName(name: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvName).text = name
    }

    @ModelProp
    fun setStars(starStatus: StarStatus) {
        // For example, status 10003 with star 2 shows 2 stars, while status 10003 with a null star
        // shows 0. Any other status shows 0, whatever star holds.
        findViewById<StarRatingBar>(R.id.rtCourseRating).star = if (QUALITY_DONE_GUIDE == starStatus.status) starStatus.star ?: 0 else 0
    }

    @ModelProp
    fun setIcon(url: String?) {
        findViewById<RoundImageView>(R.id.ivIcon).setImageUrl(url)
    }

    @ModelProp
    fun setShowTag(showTag: Boolean?) {
        // The tag is shown only when showTag is exactly false; both true and null hide it with
        // setGone.
        if (showTag == false) {
            ViewUtils.show(findViewById<AppCompatImageView>(R.id.ivTag))
        } else {
            ViewUtils.setGone(findViewById<AppCompatImageView>(R.id.ivTag))
        }
    }

    @CallbackProp
    fun setClick(callback: (View.OnClickListener?)) {
        // The callback goes through throttleClick on this whole row rather than on a child view. A
        // null callback leaves a click handler that does nothing.
        throttleClick {
            callback?.onClick(it)
        }
    }

    @ModelProp
    fun setLockTitle(title: String?) {
        // The lock overlay is shown only when a lock title is given
        title?.let {
            // The title is written before the overlay is made visible, so it never appears with
            // stale text.
            findViewById<CourseLockView>(R.id.courseLock).setLockTitle(it)
            ViewUtils.show(findViewById<CourseLockView>(R.id.courseLock))
        } ?: run {
            ViewUtils.setGone(findViewById<CourseLockView>(R.id.courseLock))
        }
    }
}
