/*
 * Shows a short-lived banner with a sender name, a message, a static icon and an animated image,
 * then hides it on a timer. show stores the data and callback, fills the texts and starts both
 * image loads. It then schedules the fade-out at 1850 ms and the callback at 3000 ms, and runs the
 * slide-in. The fade's end callback resets alpha and sets GONE, so the view can be shown again.
 * loadAnimation resizes the animated view once its final image arrives.
 */
package com.bytedance.minddance.android.live.widget.emoji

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

import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.image.CommonHelper
import com.bytedance.minddance.android.common.utils.CollectionUtils
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.common.utils.ScreenUtils
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.utils.ViewUtils
import com.bytedance.minddance.android.ui.anim.AnimRunner
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.dallaren.android.config.AppConfigDelegator

class LiveShowEmojiView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val TAG = "LiveShowEmojiView"
    /**
     * Read when the 3000 ms post runs, not when it is scheduled, so a later show call replaces the
     * callback that an earlier pending post will invoke.
     */
    private var onFinished: (() -> Unit)? = null

    /**
     * Overwritten on each show; loadIcon and loadAnimation read their URLs from it.
     */
    var emojiData: EmojiData? = null
    private val iconView: SmartImageView
    private val animView: SmartImageView
    private val userView: TextView
    private val contentView: TextView

    init {
        val view = View.inflate(getContext(), R.layout.er_live_view_show_emoji_view, this)
        iconView = view.findViewById(R.id.live_view_show_emoji_icon)
        animView = view.findViewById(R.id.live_view_show_emoji_anim)
        userView = view.findViewById(R.id.live_view_show_emoji_user)
        contentView = view.findViewById(R.id.live_view_show_emoji_content)
    }

    @SuppressLint("")
    fun show(data: EmojiData, onFinished: (() -> Unit)?) {
        this.onFinished = onFinished

        visibility = View.VISIBLE

        this.emojiData = data
        userView.text = this.emojiData?.userName

        // A null userName is passed as an empty string.
        ViewUtils.setTextSpacing(userView, this.emojiData?.userName ?: "", 4f)
        contentView.text = "${context.getString(R.string.er_live_emoji_send)} ${this.emojiData?.content}"

        loadIcon()
        loadAnimation()

        // The fade starts at 1850 ms and, with its 150 ms duration, ends near 2000 ms, leaving
        // about 1000 ms of hidden time before the callback.
        postDelayed({ hideAnim() }, 1850L)
        postDelayed({ this.onFinished?.invoke() }, 3_000L)

        showAnim()
    }

    private fun showAnim() {
        val rect = Rect()
        this.getGlobalVisibleRect(rect)

        // Clamps the left edge to 16dp when the view reports no visible area to the left.
        if (rect.left <= 0) {
            rect.left = (AppConfigDelegator.getContext().resources.displayMetrics.density * 16 + 0.5F).toInt()
        }
        // Before layout the width is 0, so 183dp is used instead; at density 2 that gives (366 +
        // 0.5).toInt() = 366 px.
        val width = if (this.width <= 0) {
            (AppConfigDelegator.getContext().resources.displayMetrics.density * 183 + 0.5F).toInt()
        } else {
            this.width
        }

        // slide in from fully outside the left edge
        val fromX = -1f * width
        // toX is the smaller of the screen width and 48dp; at density 3 on a 1080 px screen that
        // is min(1080, 144) = 144 px.
        val toX = ScreenUtils.getScreenWidth(com.bytedance.lighten.core.f.a())
            .coerceAtMost((AppConfigDelegator.getContext().resources.displayMetrics.density * 48 + 0.5F).toInt())

        Logger.d(TAG, "showAnim() called width:${this.width}  fromX:$fromX" + "$toX")
        AnimRunner {
            anim {
                views = listOf(this@LiveShowEmojiView)
                translationX(fromX, toX.toFloat())
                duration = 250L
                // This curve decelerates toward the end, so the slide settles gently at toX.
                interpolator = PathInterpolator(0.0F, 0.0F, 0.58F, 1.0F)
            }
        }.runAnim()
    }

    private fun hideAnim() {
        AnimRunner {
            anim {
                views = listOf(this@LiveShowEmojiView)
                alpha()
                duration = 150L
                interpolator = LinearInterpolator()
                // Alpha is reset to 1 after the fade so the next show starts fully opaque.
                endCall = {
                    this@LiveShowEmojiView.alpha = 1f
                    this@LiveShowEmojiView.visibility = View.GONE
                }
            }
        }.runAnim()
    }

    private fun loadIcon() {
        val iconUrl = emojiData?.iconUrl ?: ""
        // The suffix is appended only when the URL is non-empty and lacks it, so it is never
        // doubled; other URLs go to ViewUtils.setImage unchanged.
        if (CollectionUtils.isNotEmpty(iconUrl) && !iconUrl.contains("~noop.image")) {
            val newUri = "$iconUrl~noop.image"
            val request = com.bytedance.lighten.core.n.a(Uri.parse(newUri))
                .a(context)
                .a()
            // If no request is built, the icon keeps whatever it showed before.
            if (request != null) {
                iconView.a(request)
            }
        } else {
            ViewUtils.setImage(iconView, emojiData?.iconUrl)
        }
    }

    private fun loadAnimation() {
        // The suffix is added before resolving; a null result becomes an empty string, which also
        // skips the source-id lookup below.
        val animUrl = CommonHelper.getImageUrl(emojiData?.animUrl + "~noop.gif") ?: ""
        val newUrls = if (animUrl.isNotEmpty()) {
            CollectionUtils.getNewSourceId(CommonHelper.parseSourceId(emojiData?.animUrl + "~noop.gif", animUrl))
        } else {
            null
        }
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(animUrl))
        // Extra sources are applied only when the lookup produced a non-empty result.
        if (!newUrls.isNullOrEmpty()) {
            request.a(newUrls)
        }
        val controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(request.build())
            .setAutoPlayAnimations(true)
            .setControllerListener(object : ControllerListener<ImageInfo?> {
                override fun onSubmit(id: String?, callerContext: Any?) {
                }

                override fun onFinalImageSet(
                    id: String?, imageInfo: ImageInfo?, animatable: Animatable?
                ) {
                    // The width is fixed at 83dp, and the height keeps the image's aspect ratio;
                    // for a 200x300 image at density 2, the width is 166 and the height is 300/200
                    // × 166 = 249 px.
                    val width = (AppConfigDelegator.getContext().resources.displayMetrics.density * 83 + 0.5F).toInt()
                    if (imageInfo != null) {
                        // fixed width, height follows the image's aspect ratio
                        animView.apply {
                            val layoutParams = animView.layoutParams
                            layoutParams.width = width
                            layoutParams.height = (imageInfo.height.toFloat() / imageInfo.width * width).toInt()
                            setLayoutParams(layoutParams)
                        }
                    }

                }

                override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
                }

                override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {
                }

                override fun onFailure(id: String?, throwable: Throwable?) {
                }

                override fun onRelease(id: String?) {
                }
            }).setOldController(animView.controller).build()
        animView.setController(controller)
    }
}
