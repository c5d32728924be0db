/*
 * Shows one course card in an Epoxy-driven list. Init inflates the card layout into this
 * LinearLayout, and the annotated setters fill in the cover image, title, description,
 * struck-through original price and current price, and attach a click handler. Child views are
 * looked up lazily, so each lookup happens on first use, after the inflate in init. The image
 * setter turns a fixed 343x192 dp size into pixels from the screen density and builds the image
 * URLs with that size. Prices get a yuan sign and are cleared on null.
 */
package com.bytedance.minddance.android.home.view

import android.util.AttributeSet
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.bytedance.lighten.core.o
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.image.ImageUrlBuilder
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.home.R
import com.bytedance.minddance.android.home.formatPrice
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator

@ModelView
class CourseItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Lazy, so findViewById runs only after init has inflated the layout; an eager lookup in the
     * property initializer would run before the inflate, find nothing and fail on the non-null
     * type.
     */
    private val courseImageView: SmartImageView by lazy {
        findViewById(R.id.er_home_course_image)
    }

    private val courseTitleTextView: TextView by lazy {
        findViewById(R.id.er_home_course_title)
    }

    private val courseDescTextView: TextView by lazy {
        findViewById(R.id.er_home_course_desc)
    }

    private val originPriceTextView: TextView by lazy {
        findViewById(R.id.er_home_course_origin_price)
    }

    private val currentPriceTextView: TextView by lazy {
        findViewById(R.id.er_home_course_current_price)
    }

    init {
        View.inflate(context, R.layout.er_home_item_course, this)
    }

    @ModelProp
    fun setImgUrl(imgUrl: String?) {
        val imageView = courseImageView
        // 343dp x 192dp converted to pixels
        val width = (AppConfigDelegate.getContext().resources.displayMetrics.density * 343 + 0.5f).toInt()
        val height = (AppConfigDelegate.getContext().resources.displayMetrics.density * 192 + 0.5f).toInt()
        LogDelegator.i("SmartImageViewExt", "setImageUrl 20: $imgUrl width : $width , height : $height")
        if (width < 0 || height < 0) {
            throw Exception("invalidate image layoutParams,layoutParams.width & layoutParams.height must > 0")
        }
        val url = ImageUrlBuilder.fetchWholeUrl(imgUrl, "~" + width + "x" + height + ".png") ?: ""
        // Both lookups get the same size suffix, so either branch below asks for one pixel size.
        val urlList = ImageUrlBuilder.fetchAllWholeUrls(imgUrl, "~" + width + "x" + height + ".png")
        // Load from the single URL unless a list of candidate URLs is available
        val request = (if (urlList.isNullOrEmpty()) {
            o.a(url).a(imageView.context)
        } else {
            o.a(com.bytedance.lighten.core.a.a(urlList)).a(imageView.context)
        }).a()
        // When no request comes back, the image view is left untouched and keeps whatever it
        // showed before.
        if (request != null) {
            imageView.a(request)
        }
    }

    @TextProp
    fun setName(name: CharSequence?) {
        courseTitleTextView.text = name
    }

    @TextProp
    fun setDesc(desc: CharSequence?) {
        courseDescTextView.text = desc
    }

    @TextProp
    fun setOriginPrice(price: CharSequence?) {
        // A null price clears the text, so a reused view shows no price of an earlier course.
        if (price != null) {
            originPriceTextView.text = "￥" + formatPrice(price.toString())
            // This assignment replaces all earlier paint flags with just strike-through and
            // anti-aliasing.
            originPriceTextView.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        } else {
            originPriceTextView.text = null
        }
    }

    @TextProp
    fun setShowPrice(price: CharSequence?) {
        if (price != null) {
            currentPriceTextView.text = "￥" + formatPrice(price.toString())
        } else {
            currentPriceTextView.text = null
        }
    }

    @CallbackProp
    fun setClickListener(listener: View.OnClickListener?) {
        // The wrapper is installed even for a null listener, so the card stays clickable but a
        // click then does nothing.
        setOnClickListener(createClickListener {
            listener?.onClick(it)
        })
    }
}
