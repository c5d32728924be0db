/*
 * Shows one emoji message as a banner that slides in, fades out and then reports that it is
 * finished. show stores the data and callback, fills in the name and message text, starts loading
 * the avatar and the animated emoji, and posts two delayed tasks to the view's message queue: the
 * fade at 1850 ms and the callback at 3000 ms. The slide-in starts at once and runs 250 ms, and
 * the fade runs 150 ms, so the banner is gone about 2000 ms after show and the callback follows a
 * second later. Once the emoji image is decoded, its view resizes itself.
 */
package com.bytedance.minddance.android.live.home.widget.emoji

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.lighten.core.g
import com.bytedance.lighten.core.o
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.serialize.UriUtils
import com.bytedance.minddance.android.common.notch.NotchScreenUtils
import com.bytedance.minddance.android.er.platform.api.ErUiHelperDelegate
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.home.utils.LiveUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.anim.animators as animSet

class LiveShowEmojiView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val tag = "LiveShowEmojiView"
    var emojiData: LiveEmotionData? = null
    /**
     * Kept in a field rather than captured, so the delayed task reads whatever callback is set
     * when it runs; a second show call within 3000 ms replaces it.
     */
    private var dismissCallback: (() -> Unit)? = null

    private val iconImage: SmartImageView
    private val liveViewShowEmojiAnim: SmartImageView
    private val userNameView: TextView
    private val contentView: TextView

    init {
        // Passing this as the root attaches the layout to this view, so the returned view is this
        // view and the lookups search its new children.
        val view = inflate(context, R.layout.er_live_view_show_emoji_view, this)
        iconImage = view.findViewById(R.id.live_view_show_emoji_icon)
        liveViewShowEmojiAnim = view.findViewById(R.id.live_view_show_emoji_anim)
        userNameView = view.findViewById(R.id.live_view_show_emoji_user)
        contentView = view.findViewById(R.id.live_view_show_emoji_content)
    }

    @SuppressLint("")
    fun show(data: LiveEmotionData, dismissCallback: (() -> Unit)?) {
        this.dismissCallback = dismissCallback
        this.visibility = View.VISIBLE
        this.emojiData = data
        this.userNameView.text = emojiData?.userName
        with(LiveUtils) { userNameView.ellipsizeText(
            emojiData?.userName ?: "",
            4.0f
        ) }
        // String concatenation turns a null content into the literal text null after the prefix
        // and space.
        contentView.text = context.getString(R.string.er_live_emoji_send) + " " + emojiData?.content
        bindIcon()
        loadEmojiAnim()

        // 1850 ms plus the 150 ms fade ends the banner at 2000 ms, before the 3000 ms callback.
        postDelayed(object : Runnable {
            override fun run() {
                hideAnim()
            }
        }, 1850L)

        postDelayed(object : Runnable {
            override fun run() {
                this@LiveShowEmojiView.dismissCallback?.invoke()
            }
        }, 3000)
        showAnim()
    }

    private fun showAnim() {
        val globalVisibleRect = Rect()
        getGlobalVisibleRect(globalVisibleRect)
        if (globalVisibleRect.left <= 0) {
            globalVisibleRect.left =
                (AppConfigDelegate.getContext().resources.displayMetrics.density * 16 + 0.5f).toInt()
        }
        // Before layout the width is 0, so a 183 dp fallback is used; at density 3 that is (549 +
        // 0.5).toInt() = 549, giving fromX = -549f.
        val fromX = -1.0f * if (width <= 0) {
            (AppConfigDelegate.getContext().resources.displayMetrics.density * 183 + 0.5f).toInt()
        } else width
        // The end x is the larger of the notch height and 48 dp; at density 3 without a notch that
        // is 144.
        val toX = NotchScreenUtils.getNotchHeight(g.a()).coerceAtLeast(
            (AppConfigDelegate.getContext().resources.displayMetrics.density * 48 + 0.5f).toInt()
        )
        LogDelegator.d(tag, "showAnim() called width:$width  fromX:$fromX$toX")
        animSet {
            addAnimator {
                setTargets(listOf(this@LiveShowEmojiView))
                animateX(fromX, toX.toFloat())
                setDuration(250)
                // Cubic Bezier control points (0,0) and (0.58,1) give an ease-out curve that slows
                // as it arrives.
                setInterpolator(PathInterpolator(0f, 0f, 0.58f, 1f))
            }
        }.start()
    }

    private fun hideAnim() {
        animSet {
            addAnimator {
                setTargets(listOf(this@LiveShowEmojiView))
                animateAlpha(1f, 0f)
                setDuration(150)
                setInterpolator(LinearInterpolator())
                // Restoring alpha to 1 while hiding the view lets the next show appear opaque,
                // since show only resets visibility.
                onEnd = {
                    this@LiveShowEmojiView.alpha = 1.0f
                    this@LiveShowEmojiView.visibility = View.GONE
                }
            }
        }.start()
    }

    private fun bindIcon() {
        val avatar = emojiData?.userAvatar ?: ""
        // The suffix is added only to valid URLs that lack it, so it is never doubled; other
        // values, including null or empty avatars, go to the fallback loader unchanged.
        if (UriUtils.isValidUrl(avatar) && !avatar.endsWith("~noop.image")) {
            val build = o.a(Uri.parse("$avatar~noop.image"))
                    .a(context)
                    .a()
            // The built request may be null, in which case the icon is left as it was.
            build?.let {
                iconImage.a(it)
            }
        } else {
            with(LiveUtils) { iconImage.setLiveImage(emojiData?.userAvatar) }
        }
    }

    private fun loadEmojiAnim() {
        // The suffix is appended before the URL is resolved; a null result becomes an empty Uri.
        var avatar =
                ErUiHelperDelegate.getImgRealUrl(emojiData?.emojiUrl + "~noop.gif")
        val fromFile = ImageRequestBuilder.newBuilderWithSource(Uri.parse(avatar ?: ""))
        val controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(fromFile.build())
                .setAutoPlayAnimations(true)
                .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                        // The width is fixed at 83 dp and the height keeps the image's aspect
                        // ratio: a 200×100 image at density 2 gives width 166 and height 100 / 200
                        // × 166 = 83.
                        val newWidth = (AppConfigDelegate.getContext().resources.displayMetrics.density * 83 + 0.5f).toInt()
                        if (imageInfo != null) {
                            val layoutParams = liveViewShowEmojiAnim.layoutParams
                            layoutParams.width = newWidth
                            layoutParams.height = (imageInfo.height.toFloat() / imageInfo.width * newWidth).toInt()
                            liveViewShowEmojiAnim.layoutParams = layoutParams
                        }
                    }
                }).setOldController(liveViewShowEmojiAnim.controller).build()
        liveViewShowEmojiAnim.controller = controller
    }
}
