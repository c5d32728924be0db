/*
 * A compound view inflates the avatar layout, keeps handles to the civAvatar and ivPhoto images,
 * and remembers the last URL passed to setAvatar. Setting an avatar by URL builds a size-specific
 * image request from the avatar view's declared layout size. Setting it by resource id skips URL
 * building and leaves the stored URL unchanged.
 */
package com.bytedance.minddance.android.mine.user.edit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.lighten.core.o
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.extend.setInvisible
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.common.image.ImageUrlBuilder
import com.bytedance.minddance.android.common.image.setImageResourceExt
import com.bytedance.minddance.android.mine.R
import com.dallaren.android.log.LogDelegator

class ProfileHeadView : ConstraintLayout {


    private var avatarView: SmartImageView? = null
    private var photoView: ImageView? = null
    private var avatarUrl: String? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    /**
     * Every constructor ends here; inflating with attach set to true makes the layout's views
     * children of this ConstraintLayout.
     */
    private fun initViews(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.mine_user_avatar_view, this, true)
        avatarView = findViewById(R.id.civAvatar)
        photoView = findViewById(R.id.ivPhoto)
    }

    fun setAvatar(imageResUrl: String) {
        avatarView?.let {
            // Sizes come from layoutParams, not from measurement, so they are the declared pixel
            // values; missing layoutParams give 0 and 0.
            val width = it.layoutParams?.width ?: 0
            val height = it.layoutParams?.height ?: 0
            LogDelegator.i(
                "SmartImageViewExt",
                "setImageUrl 20: $imageResUrl width : $width , height : $height"
            )
            // MATCH_PARENT and WRAP_CONTENT are negative constants, so a view declared with either
            // throws here; a fixed 120 by 120 size gives the suffix ~120x120.png.
            if (width>=0 && height>=0) {
                val wholeUrl =
                    ImageUrlBuilder.instance.fetchWholeUrl(imageResUrl, "~${width}x${height}.png")
                        ?: ""
                val wholeUrlList = ImageUrlBuilder.instance.fetchAllWholeUrls(
                    imageResUrl,
                    "~${width}x${height}.png"
                )
                // The URL list is used when it has entries; otherwise the single whole URL is
                // used, which becomes an empty string when none is returned.
                val result =
                    if (wholeUrlList.isNullOrEmpty()) {
                        o.a(wholeUrl)
                            .a(it.context)
                    } else {
                        o.a(com.bytedance.lighten.core.a.a(wholeUrlList))
                            .a(it.context)
                    }.a()
                result?.let { result -> it.a(result) }
            } else {
                throw Exception("invalidate image layoutParams,layoutParams.width & layoutParams.height must > 0")
            }
        }
        // Stored even when avatarView is null, but not when the exception above is thrown.
        avatarUrl = imageResUrl
    }

    /**
     * Leaves avatarUrl holding the previous URL.
     */
    fun setAvatar(avatarResId: Int) {
        avatarView?.let {
            it.setImageResourceExt(avatarResId)
        }
    }

    fun setIvPhotoVisible(visible: Boolean) {
        if (visible) {
            photoView?.show()
        } else {
            photoView?.setInvisible()
        }
    }

    fun getAvatarUrl(): String? = avatarUrl
}
