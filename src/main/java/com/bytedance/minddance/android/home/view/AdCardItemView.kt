/*
 * Epoxy view of one picture: setImgUrl requests a copy sized to the card in pixels, and
 * setClickListener wires its taps.
 */
package com.bytedance.minddance.android.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bytedance.lighten.core.o
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.image.ImageUrlBuilder
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.home.R

/**
 * One ad card of the home feed: a 343dp x 80dp picture that opens the card's link.
 */
@ModelView
class AdCardItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView: SmartImageView

    init {
        View.inflate(context, R.layout.er_home_ad_card, this)
        imageView = findViewById(R.id.er_home_ad_card_image)
    }

    @ModelProp
    fun setImgUrl(imgUrl: String?) {
        val density = resources.displayMetrics.density
        // Rounded to the nearest pixel: at density 3, 343dp is 1029 and 80dp is 240, giving
        // ~1029x240.png.
        val decode = "~" + (density * 343 + 0.5f).toInt() + "x" + (density * 80 + 0.5f).toInt() + ".png"
        val urlList = ImageUrlBuilder.fetchAllWholeUrls(imgUrl, decode)
        // The url list is preferred; when it is empty or null, the single whole url is used, or an
        // empty string when that is null.
        val request = (if (urlList.isNullOrEmpty()) {
            o.a(ImageUrlBuilder.fetchWholeUrl(imgUrl, decode) ?: "").a(imageView.context)
        } else {
            o.a(com.bytedance.lighten.core.a.a(urlList)).a(imageView.context)
        }).a()
        // The image view gets the request only when it is not null.
        if (request != null) {
            imageView.a(request)
        }
    }

    @CallbackProp
    fun setClickListener(listener: View.OnClickListener?) {
        // A null listener clears the click; any other is wrapped by createClickListener.
        imageView.setOnClickListener(listener?.let { createClickListener { v -> it.onClick(v) } })
    }
}
