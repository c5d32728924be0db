/*
 * A lesson row view whose properties Epoxy sets through the annotated fields and setters. Each
 * setter looks up its child view by id on every call, so the child layout must already be in place
 * when the setters run. The icon setter builds a sized image URL from the icon view's layout
 * parameters and hands the resulting request to that view.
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
import com.bytedance.lighten.core.o
import com.bytedance.minddance.android.common.extend.setGone
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.common.image.ImageUrlBuilder
import com.bytedance.minddance.android.common.ui.throttleClick
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.dallaren.android.log.LogDelegator

/**
 * 课程中的老师区域
 */
@ModelView
class CourseTeacherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * 课程信息
     */
    @set:ModelProp
    var courseMissionData: Pb_Service.MissionItem? = null

    /**
     * 课程索引
     */
    @set:ModelProp
    var courseIndex: Int? = null

    /**
     * 课程里的index
     */
    @set:ModelProp
    var courseMissionIndex: Int? = null

    /**
     * 课程内标题
     */
    @TextProp
    fun setTitle(title: CharSequence?) {
        val tvTitleTv = findViewById<AppCompatTextView>(R.id.tvTitle)
        tvTitleTv.text = title
    }

    /**
     * 课程内老师名称
     */
    @TextProp
    fun setName(name: CharSequence?) {
        val tvName = findViewById<AppCompatTextView>(R.id.tvName)
        tvName.text = name
    }

    /**
     * 单节课的点击回调事件
     */
    @CallbackProp
    fun setClick(callback: View.OnClickListener?) {
        // Every click goes through throttleClick. With a null callback the listener stays set but
        // does nothing.
        this.throttleClick {
            callback?.onClick(it)
        }
    }

    /**
     * 为false时显示标签，否则隐藏
     */
    @ModelProp
    fun setShowTag(showTag: Boolean?) {
        // Only an explicit false shows the tag; true and null both hide it.
        if (showTag == false) {
            findViewById<AppCompatImageView>(R.id.ivTag).show()
        } else {
            findViewById<AppCompatImageView>(R.id.ivTag).setGone()
        }
    }

    /**
     * 老师的Icon Url
     */
    @ModelProp
    fun setIcon(url: String?) {
        findViewById<RoundImageView>(R.id.ivIcon).apply {
            // 按布局参数的宽高拼接图片尺寸后缀
            val layoutWidth = layoutParams?.width ?: 0
            // Missing layout params count as 0, which passes the check below and yields the suffix
            // "~0x0.png".
            val layoutHeight = layoutParams?.height ?: 0
            LogDelegator.i("SmartImageViewExt", "setImageUrl 20: $url width : $layoutWidth , height : $layoutHeight")
            // MATCH_PARENT and WRAP_CONTENT are negative, so an icon view sized by either of them
            // throws here.
            if (layoutWidth < 0 || layoutHeight < 0) {
                throw Exception("invalidate image layoutParams,layoutParams.width & layoutParams.height must > 0")
            }
            // For example, a 48 by 48 layout gives the suffix "~48x48.png".
            val wStr = "~${layoutWidth}x${layoutHeight}.png"
            val singleUrl = ImageUrlBuilder.fetchWholeUrl(url, wStr) ?: ""
            val urlList = ImageUrlBuilder.fetchAllWholeUrls(url, wStr)
            // The URL list is preferred. The single URL, or an empty string when none was built,
            // is used only when the list is null or empty.
            val request = (if (urlList.isNullOrEmpty()) {
                o.a(singleUrl).a(context)
            } else {
                o.a(com.bytedance.lighten.core.a.a(urlList)).a(context)
            }).a()
            // Nothing is applied when no request was built.
            if (request != null) {
                a(request)
            }
        }
    }
}
