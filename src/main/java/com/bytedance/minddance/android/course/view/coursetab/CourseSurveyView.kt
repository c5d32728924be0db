/*
 * Displays one course survey card in an Epoxy list. The generated model fills the title, name and
 * body text views, attaches a click callback, toggles the tag image and loads the icon. Unlike the
 * sell card, the icon url is always sized with the fixed ICON_SIZE, so the icon view's layout
 * params play no part. Mission data and the two indices are held as plain properties set by the
 * same model.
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
class CourseSurveyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        // Fixed icon size used to build the image url
        private const val ICON_SIZE = 270
    }

    //mission data
    @set:ModelProp
    var courseMissionData: Pb_Service.MissionItem? = null

    //current courseId index
    @set:ModelProp
    var courseIndex: Int? = null

    //current missionId index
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

    /**
     * The text goes to tvText, so this card's body prop is named text rather than detail.
     */
    @TextProp
    fun setText(detail: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvText).text = detail
    }

    /**
     * throttleClick gets a handler that passes the clicked view on; with a null callback, clicks
     * do nothing.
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

    @ModelProp
    fun setIcon(url: String?) {
        val ivIcon: SmartImageView = findViewById<RoundImageView>(R.id.ivIcon)
        // The logged width and height are ICON_SIZE, not the view's own size.
        LogDelegator.i("SmartImageViewExt", "setImageUrl 20: $url width : $ICON_SIZE , height : $ICON_SIZE")
        // Both requests use the suffix "~270x270.png", and a null single url becomes an empty
        // string.
        val imageUrl = ImageUrlBuilder.fetchWholeUrl(url, "~${ICON_SIZE}x$ICON_SIZE.png") ?: ""
        val imageUrlList = ImageUrlBuilder.fetchAllWholeUrls(url, "~${ICON_SIZE}x$ICON_SIZE.png")
        // Load from the url list when there is one, else from the single url
        val request = if (imageUrlList.isNullOrEmpty()) {
            ImageLoader.load(imageUrl).with(ivIcon.context)
        } else {
            ImageLoader.load(ImageUrlList(imageUrlList)).with(ivIcon.context)
        }.build()
        // With no request, the view keeps its earlier image.
        if (request != null) {
            ivIcon.display(request)
        }
    }
}
