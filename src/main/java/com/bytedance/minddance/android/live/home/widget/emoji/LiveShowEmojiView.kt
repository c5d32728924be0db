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
import com.facebook.drawee.controller.c
import com.facebook.imagepipeline.image.f
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.anim.animSet
import kotlin.collections.q
import kotlin.e.h
import kotlin.text.n

class LiveShowEmojiView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val tag = "LiveShowEmojiView"
    var emojiData: LiveEmotionData? = null
    private var dismissCallback: (() -> Unit)? = null

    private val iconImage: SmartImageView
    private val liveViewShowEmojiAnim: SmartImageView
    private val userNameView: TextView
    private val contentView: TextView

    init {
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
        contentView.text = context.getString(R.string.er_live_emoji_send) + " " + emojiData?.content
        bindIcon()
        loadEmojiAnim()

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
        val fromX = -1.0f * if (width <= 0) {
            (AppConfigDelegate.getContext().resources.displayMetrics.density * 183 + 0.5f).toInt()
        } else width
        val toX = h.c(
            NotchScreenUtils.getNotchHeight(g.a()),
            (AppConfigDelegate.getContext().resources.displayMetrics.density * 48 + 0.5f).toInt()
        )
        LogDelegator.d(tag, "showAnim() called width:$width  fromX:$fromX$toX")
        animSet {
            addAnimator {
                setTargets(q.a(this@LiveShowEmojiView))
                animateX(floatArrayOf(fromX, toX.toFloat()))
                setDuration(250)
                setInterpolator(PathInterpolator(0f, 0f, 0.58f, 1f))
            }
        }.start()
    }

    private fun hideAnim() {
        animSet {
            addAnimator {
                setTargets(q.a(this@LiveShowEmojiView))
                animateAlpha(floatArrayOf())
                setDuration(150)
                setInterpolator(LinearInterpolator())
                setOnEnd {
                    this@LiveShowEmojiView.alpha = 1.0f
                    this@LiveShowEmojiView.visibility = View.GONE
                }
            }
        }.start()
    }

    private fun bindIcon() {
        val avatar = emojiData?.userAvatar ?: ""
        if (UriUtils.isValidUrl(avatar) && !n.b(avatar, "~noop.image", false)) {
            val build = o.a(Uri.parse("$avatar~noop.image"))
                    .a(context)
                    .a()
            build?.let {
                iconImage.a(it)
            }
        } else {
            with(LiveUtils) { iconImage.setLiveImage(emojiData?.userAvatar) }
        }
    }

    private fun loadEmojiAnim() {
        var avatar =
                ErUiHelperDelegate.getImageUrl(emojiData?.emojiUrl + "~noop.gif")
        val fromFile = ImageRequestBuilder.a(Uri.parse(avatar ?: ""))
        val controller = com.facebook.drawee.backends.pipeline.c.a()
                .b(fromFile.s())
                .c(true)
                .a(object : c<f> {

                    override fun a(id: String?) {
                    }

                    override fun a(id: String?, callerContext: Any?) {
                    }

                    override fun a(id: String?, throwable: Throwable?) {
                    }

                    override fun a(id: String?, imageInfo: f?, animatable: Animatable?) {
                        val newWidth = (AppConfigDelegate.getContext().resources.displayMetrics.density * 83 + 0.5f).toInt()
                        if (imageInfo != null) {
                            val layoutParams = liveViewShowEmojiAnim.layoutParams
                            layoutParams.width = newWidth
                            layoutParams.height = (imageInfo.b().toFloat() / imageInfo.a() * newWidth).toInt()
                            liveViewShowEmojiAnim.layoutParams = layoutParams
                        }
                    }

                    override fun b(id: String?, imageInfo: f?) {
                    }

                    override fun b(id: String?, throwable: Throwable?) {
                    }

                }).b(liveViewShowEmojiAnim.controller).j()
        liveViewShowEmojiAnim.controller = controller
    }
}
