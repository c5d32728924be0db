/*
 * Displays one emoji message as a timed card: show fills in the sender's name and emoji text,
 * loads a circular avatar and the emoji image through Fresco, slides the card in from the left and
 * schedules its exit. At 1850 ms a 150 ms alpha animation starts and ends with the view GONE and
 * alpha back at 1; at 3000 ms the stored callback fires, when the view is no longer VISIBLE and
 * can take the next message.
 */
package com.bytedance.minddance.live.widget.emoji

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.minddance.android.common.app.BaseApplication
import com.bytedance.minddance.android.resource.R
import com.bytedance.minddance.android.ui.anim.AnimationRunner
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import kotlin.jvm.internal.Ref

class LiveShowEmojiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    private val iconView: SimpleDraweeView
    private val animView: SimpleDraweeView
    private val userNameView: TextView
    private val contentView: TextView
    var emojiData: EmojiData? = null
    private var onFinished: (() -> Unit)? = null

    init {
        val view = View.inflate(context, R.layout.live_view_show_emoji_view, this)
        iconView = view.findViewById(R.id.live_view_show_emoji_icon)
        animView = view.findViewById(R.id.live_view_show_emoji_anim)
        userNameView = view.findViewById(R.id.live_view_show_emoji_user)
        contentView = view.findViewById(R.id.live_view_show_emoji_content)
    }

    @SuppressLint("")
    fun show(data: EmojiData, callback: (() -> Unit)?) {
        // The callback is read when the 3000 ms task runs, so another show call before then
        // changes which callback that task invokes.
        onFinished = callback
        visibility = View.VISIBLE
        emojiData = data
        userNameView.text = emojiData?.userName
        contentView.text = context.getString(R.string.live_emoji_send) + " " + emojiData?.emojiName
        loadAvatar()
        loadAnimImage()
        // Both delays count from this call: the hide ends near 2000 ms, so the view is GONE before
        // the 3000 ms callback.
        postDelayed(this::hideWithAnimation, 1850)
        postDelayed({
            onFinished?.invoke()
        }, 3000)
        animateSlideIn()
    }

    private fun animateSlideIn() {
        val bounds = Rect()
        // The global left edge becomes the slide target; a left of 0 or less falls back to 16 dp,
        // which at density 3 is (3*16+0.5).toInt() = 48 px.
        getGlobalVisibleRect(bounds)
        if (bounds.left <= 0) {
            val margin16 = (BaseApplication.inst.resources.displayMetrics.density * 16 + 0.5f).toInt()
            bounds.left = margin16
        }
        val fromX = Ref.FloatRef()
        // Starts one view width off to the left; while width is still 0 it uses 183 dp instead,
        // e.g. -549 at density 3.
        fromX.element = -1f * if (width > 0) width else (BaseApplication.inst.resources.displayMetrics.density * 183 + 0.5f).toInt()
        val toX = Ref.FloatRef()
        toX.element = bounds.left.toFloat()
        AnimationRunner.animSet {
            anim {
                target(listOf(this@LiveShowEmojiView))
                translationX(fromX.element, toX.element)
                duration(250)
                // Ease-out curve over 250 ms, so the card slows into place.
                interpolator(PathInterpolator(0f, 0f, 0.58f, 1f))
            }
        }.start()
    }

    private fun hideWithAnimation() {
        AnimationRunner.animSet {
            anim {
                target(listOf(this@LiveShowEmojiView))
                alpha()
                duration(150)
                interpolator(LinearInterpolator())
                // Resetting alpha to 1 lets the next show start opaque, since show never sets
                // alpha itself.
                onEnd {
                    alpha = 1f
                    visibility = View.GONE
                }
            }
        }.start()
    }

    private fun loadAvatar() {
        // The avatar is decoded at 40 dp square, e.g. 120 px at density 3.
        val resizeOptions = ResizeOptions(
            BaseApplication.inst.resources.displayMetrics.density.times(40f).plus(0.5f).toInt(),
            BaseApplication.inst.resources.displayMetrics.density.times(40f).plus(0.5f).toInt()
        )
        val avatarUri = "${emojiData?.avatarUrl}~noop.image"
        val requestAvatar = ImageRequestBuilder.newBuilderWithSource(Uri.parse(avatarUri)).setResizeOptions(resizeOptions).build()
        // Passing the old controller lets Fresco reuse it when this slot is shown again.
        val controller = Fresco.newDraweeControllerBuilder()
            .setOldController(iconView.controller)
            .setImageRequest(requestAvatar)
            .setAutoPlayAnimations(true)
            .build()
        // The placeholder is shown while the avatar loads, and the image is clipped to a circle.
        val hierarchy = GenericDraweeHierarchyBuilder(resources)
            .setPlaceholderImage(R.drawable.live_enter_room_avatar_default)
            .setRoundingParams(
                RoundingParams().apply {
                    setRoundAsCircle(true)
                }).build()
        iconView.hierarchy = hierarchy
        iconView.controller = controller
    }

    private fun loadAnimImage() {
        val url = "${emojiData?.animUrl}~tplv-obj.image"
        val requestImage = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build()
        // Auto-play starts animated emoji images once decoded, with no explicit start call.
        val controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(requestImage)
            .setAutoPlayAnimations(true)
            .setOldController(animView.controller)
            .build()
        animView.controller = controller
    }
}
