/*
 * Shows a horizontal row of up to five overlapping circular avatars loaded with Fresco. Once the
 * row is full, new URLs wait in a queue while the first avatar is animated out. When that
 * animation completes, the first avatar is removed and the next queued URL is added at the end.
 * The cycle repeats while the queue still holds URLs, and the animating flag keeps only one
 * removal running at a time.
 */
package com.bytedance.minddance.live.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.LinearLayout
import android.view.animation.LinearInterpolator
import com.bytedance.minddance.android.resource.AppResources
import com.bytedance.minddance.android.common.app.BaseApplication
import com.bytedance.minddance.android.ui.anim.AnimationRunner
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import java.util.LinkedList

class LiveTopEnterAvatarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    private val pendingUrls = LinkedList<String>()
    /**
     * Set while a removal animation runs; calls that arrive meanwhile only queue their URL and
     * return.
     */
    private var animating = false

    init {
        orientation = HORIZONTAL
    }

    fun enqueueAvatar(url: String) {
        // Five children is the row limit; a sixth URL goes into the queue and starts the removal
        // of the oldest avatar.
        if (childCount < 5) {
            createAvatarView(url)
        } else {
            pendingUrls.add(url)
            animateRemoveFirst()
        }
    }

    private fun animateRemoveFirst() {
        if (animating) return
        animating = true
        val first = getChildAt(0)
        // 对第一个头像执行两段动画，结束后移除它并补上排队中的头像
        AnimationRunner.create {
            group {
                animation {
                    views(listOf(first))
                    values(floatArrayOf())
                    duration(120)
                    interpolator(LinearInterpolator())
                }
                animation {
                    views(listOf(first))
                    values(floatArrayOf())
                    duration(200)
                    interpolator(LinearInterpolator())
                    completion {
                        // Cleared before the next avatar is added so that the call below can start
                        // a new removal.
                        animating = false
                        removeView(first)
                        if (pendingUrls.isNotEmpty()) {
                            val next = pendingUrls.pop()
                            createAvatarView(next)
                            if (pendingUrls.isNotEmpty()) {
                                animateRemoveFirst()
                            }
                        }
                    }
                }
            }
        }.start()
    }

    private fun createAvatarView(url: String) {
        val imageView = SimpleDraweeView(context)
        // Converts 16 dp to pixels by adding 0.5 and truncating; at density 3 this gives 48.5, so
        // 48 px.
        val size = (16 * BaseApplication.inst.resources.displayMetrics.density + 0.5f).toInt()
        val params = LayoutParams(size, size)
        // A negative margin overlaps each avatar with its left neighbour; at density 3, -15 + 0.5
        // = -14.5 truncates toward zero to -14 px.
        val leftMargin = (-5 * BaseApplication.inst.resources.displayMetrics.density + 0.5f).toInt()
        params.leftMargin = leftMargin
        addView(imageView, params)
        val request = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(url))
            .build()
        val builder = Fresco
            .newDraweeControllerBuilder()
            .setImageRequest(request)
            .setAutoPlayAnimations(true)
        builder.setOldController(imageView.controller)
        val controller = builder.build()
        // Rounds the image as a circle and shows the placeholder drawable until the image loads.
        val roundingParams = RoundingParams()
        roundingParams.setRoundAsCircle(true)
        val fresco = GenericDraweeHierarchyBuilder(resources)
            .setPlaceholderImage(AppResources
                .DrawableIds
                .live_enter_room_avatar_default)
            .setRoundingParams(roundingParams)
            .build()
        imageView.hierarchy = fresco

        imageView.controller = controller
    }

}
