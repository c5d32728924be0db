/*
 * An Epoxy model view for an evaluation row. It mirrors the lesson row's props, except that stars
 * come from a single flag and there is no lock overlay. Each setter writes straight into a child
 * view found by id, and the setters share no state. The three stored fields are kept only for the
 * model, and no code in this class reads them.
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
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.bytedance.minddance.android.ui.widget.view.StarRatingBar

@ModelView
class CourseEvaluationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object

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
    fun setStars(star: Boolean) {
        // The rating is all or nothing: true shows 3 stars and false shows 0, with no status
        // check.
        findViewById<StarRatingBar>(R.id.rtCourseRating).star = if (star) 3 else 0
    }

    @ModelProp
    fun setIcon(url: String?) {
        findViewById<RoundImageView>(R.id.ivIcon).setImageUrl(url)
    }

    @ModelProp
    fun setShowTag(showTag: Boolean?) {
        // Only an explicit false shows the tag, while true or null hides it.
        if (showTag == false) {
            ViewUtils.show(findViewById<AppCompatImageView>(R.id.ivTag))
        } else {
            ViewUtils.setGone(findViewById<AppCompatImageView>(R.id.ivTag))
        }
    }

    @CallbackProp
    fun setClick(callback: (View.OnClickListener?)) {
        // Clicks go through throttleClick on the whole row. When the callback is null, a tap does
        // nothing.
        throttleClick {
            callback?.onClick(it)
        }
    }
}
