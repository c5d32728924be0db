/*
 * Frame layout that inflates a loading layout into itself on construction. It keeps the Lottie
 * view from that layout so callers can start and cancel its animation.
 */
package com.bytedance.minddance.android.er.course.interaction.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.minddance.android.er.course.interaction.R

class LoadingDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null if the inflated layout has no lavLoading view; both methods then do nothing.
     */
    private var loadingView: LottieAnimationView? = null

    init {
        // With this as root, the layout is attached here and the returned view is this group
        // itself.
        val view =
            View.inflate(context, R.layout.er_biz_ui_loading_view, this)
        loadingView =
            view.findViewById(R.id.lavLoading)
    }

    fun startLoading() {
        loadingView?.playAnimation()
    }

    fun stopAnimation() {
        loadingView?.cancelAnimation()
    }
}
