/*
 * Displays one course-selling card in an Epoxy list. The generated model calls the annotated
 * setters to fill the title, name and detail text views, attach a click callback, toggle the tag
 * image and load the icon. Mission data and the two indices are held as plain properties set by
 * the same model. The icon load reads the icon view's layout params, so those must hold fixed,
 * non-negative sizes before setIcon runs.
 */
package com.bytedance.minddance.android.course.view.coursetab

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
import com.bytedance.lighten.core.ImageLoader
import com.bytedance.lighten.core.model.ImageUrlList
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.extend.setGone
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.common.image.ImageUrlBuilder
import com.bytedance.minddance.android.common.ui.throttleClick
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.dallaren.android.log.LogDelegator

@ModelView
class CourseSellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    //mission data
    @set:ModelProp
    var courseMissionData: Pb_Service.MissionItem? = null

    //current courseId index
    @set:ModelProp
    var courseIndex: Int? = null

    //current missionId index
    @set:ModelProp
    var courseMissionIndex: Int? = null

    /**
     * Each text setter looks up its child view on every call, and a null value clears that view's
     * text.
     */
    @TextProp
    fun setTitle(title: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvTitle).text = title
    }

    @TextProp
    fun setName(name: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvName).text = name
    }

    @TextProp
    fun setDetail(detail: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvDetail).text = detail
    }

    /**
     * The callback is wrapped by throttleClick and receives the clicked view; a null callback
     * leaves a handler that does nothing.
     */
    @CallbackProp
    fun setClick(callback: OnClickListener?) {
        throttleClick {
            callback?.onClick(it)
        }
    }

    @ModelProp
    fun setShowTag(showTag: Boolean?) {
        if (showTag == false) {
            findViewById<AppCompatImageView>(R.id.ivTag).show()
        } else {
            findViewById<AppCompatImageView>(R.id.ivTag).setGone()
        }
    }

    /**
     * Load the icon.
     */
    @ModelProp
    fun setIcon(url: String?) {
        // Found as RoundImageView but typed as SmartImageView, whose display() is used at the end.
        val ivIcon: SmartImageView = findViewById<RoundImageView>(R.id.ivIcon)
        // Absent layout params count as 0 for both sides.
        val width = ivIcon.layoutParams?.width ?: 0
        val height = ivIcon.layoutParams?.height ?: 0
        LogDelegator.i("SmartImageViewExt", "setImageUrl 20: $url width : $width , height : $height")
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) fail this check, so the layout must give the
        // icon explicit sizes; 0 still passes.
        if (width < 0 || height < 0) {
            throw Exception("invalidate image layoutParams,layoutParams.width & layoutParams.height must > 0")
        }
        // A 120 by 90 view gives the suffix "~120x90.png", and a null url result becomes an empty
        // string.
        val imageUrl = ImageUrlBuilder.fetchWholeUrl(url, "~${width}x$height.png") ?: ""
        val imageUrlList = ImageUrlBuilder.fetchAllWholeUrls(url, "~${width}x$height.png")
        // Load from the url list when there is one, else from the single url
        val request = if (imageUrlList.isNullOrEmpty()) {
            ImageLoader.load(imageUrl).with(ivIcon.context)
        } else {
            ImageLoader.load(ImageUrlList(imageUrlList)).with(ivIcon.context)
        }.build()
        // With no request, the view keeps whatever image it showed before.
        if (request != null) {
            ivIcon.display(request)
        }
    }
}
