/*
 * Epoxy item view that its generated model binds through the annotated setters. Each setter finds
 * its child view by id at call time and writes text, a star count, an image request, a visibility
 * or a click handler to it. The setters share no state, so their call order doesn't matter, and
 * the three properties only store the mission and index values.
 */
package com.dallaren.android.ef.course.view.coursetab

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.lighten.core.a.a_2
import com.bytedance.lighten.core.n
import com.bytedance.minddance.android.common.extend.hideGone as hide
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.common.image.CommonHelper
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.bytedance.minddance.android.ui.widget.view.StarRatingBar
import com.dallaren.android.ef.course.R
import com.dallaren.android.ef.course.model.ClassStarsInfo
import com.dallaren.android.ef.course.view.CourseLockView
import com.dallaren.android.util.view.setOnClickViewListener

@ModelView
class CourseClassView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : RelativeLayout(
        context,
        attrs,
        defStyleAttr) {

    @set:ModelProp
    var courseMissionData: Pb_Service.MissionItem? = null
    @set:ModelProp
    var courseIndex: Int? = null
    @set:ModelProp
    var courseMissionIndex: Int? = null

    @TextProp
    fun setTitle(title: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvTitle).apply { text = title }
    }

    @TextProp
    fun setName(name: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvName).apply { text = name }
    }

    @ModelProp
    fun setStars(starStatus: ClassStarsInfo) {
        findViewById<StarRatingBar>(R.id.rtCourseRating).apply {
            // Defaults to zero stars, so a null status, any status other than 10003, or a null
            // count all show 0; status 10003 with starCount 3 shows 3.
            var star = 0
            val status = starStatus.status
            // the star count is only used for status 10003
            if (status != null && 10003 == status) {
                val starCount = starStatus.starCount
                if (starCount != null) {
                    star = starCount
                }
            }
            setStar(star)
        }
    }

    @ModelProp
    fun setIcon(url: String?) {
        findViewById<RoundImageView>(R.id.ivIcon).apply {
            // These stay 0 when layoutParams is null, which gives a "~0x0.png" suffix.
            var width = 0
            var height = 0
            layoutParams?.let {
                width = it.width
                height = it.height
            }
            // MATCH_PARENT and WRAP_CONTENT are negative, so an icon sized by either throws here;
            // only explicit sizes or zero get past, and a 120x80 icon yields the suffix
            // "~120x80.png".
            if (width < 0 || height < 0) {
                throw Exception("invalidate image layoutParams,layoutParams.width & layoutParams.height must > 0")
            }
            // A null result falls back to an empty string, so the single-url branch always has a
            // value to pass on.
            val finalUrl = CommonHelper.formatUrl(url, "~${width}x$height.png") ?: ""
            val urlList = CommonHelper.formatUrlList(url, "~${width}x$height.png")
            // load from the url list when there is one, else from the single url
            a(if (urlList.isNullOrEmpty()) {
                n.a(finalUrl).a(context)
            } else {
                n.a(a_2(urlList)).a(context)
            }.a())
        }
    }

    @ModelProp
    fun setShowTag(showTag: Boolean?) {
        // Only an explicit false shows the tag; true and null both hide it.
        if (showTag == false) {
            findViewById<AppCompatImageView>(R.id.ivTag).show()
        } else {
            findViewById<AppCompatImageView>(R.id.ivTag).hide()
        }
    }

    @CallbackProp
    fun setClick(callback: OnClickListener?) {
        // The lambda reads the callback at click time, so a null callback leaves clicks doing
        // nothing instead of failing.
        setOnClickViewListener { callback?.onClick(it) }
    }


    @ModelProp
    fun setLockTitle(title:String?){
        // Any non-null title, empty included, sets the text and shows the lock view; null hides
        // it.
        if(title!=null){
            findViewById<CourseLockView>(R.id.courseLock).setLockTitle(title)
            findViewById<CourseLockView>(R.id.courseLock).show()
        }else{
            findViewById<CourseLockView>(R.id.courseLock).hide()
        }
    }

}
