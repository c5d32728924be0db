/*
 * Inflates an empty-state layout. The first time it is to be shown, it stays hidden until the next
 * pre-draw and then sets a top margin so its inner content sits near 45% of the screen height,
 * measured from the parent's on-screen Y. visibleRequested holds the last requested visibility.
 * pendingReveal stops a second pre-draw listener from being queued. laidOut marks that positioning
 * has finished, after which setVisibility passes straight through. Before that, non-visible
 * requests are deferred to the next pre-draw.
 */
package com.bytedance.minddance.android.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.notch.ScreenUtils
import com.selrirex.android.er.biz.ui.R
import com.dallaren.android.log.LogDelegator

open class CommonEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var visibleRequested = true
    private var laidOut = false
    private var pendingReveal = false

    /**
     * Until laidOut is set, a VISIBLE request goes through hideUntilDrawn, and any other value is
     * applied only in the next pre-draw callback.
     */
    override fun setVisibility(visibility: Int) {
        visibleRequested = visibility == VISIBLE
        if (!laidOut) {
            if (visibleRequested) {
                hideUntilDrawn()
            } else {
                //布局完成前，等到下一次绘制前再应用
                val vto = viewTreeObserver
                vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        super@CommonEmptyView.setVisibility(visibility)
                        // The observer captured at registration may no longer be alive, for
                        // example after re-attachment; in that case the view's current observer is
                        // used to remove the listener.
                        if (vto.isAlive) {
                            vto.removeOnPreDrawListener(this)
                        } else {
                            viewTreeObserver.removeOnPreDrawListener(this)
                        }
                        return true
                    }
                })
            }
        } else {
            super.setVisibility(visibility)
        }
    }

    init {
        inflateContent()
    }

    private fun inflateContent() {

        LayoutInflater.from(context).inflate(R.layout.er_biz_ui_empty_view_common, this)


    }


    override fun onAttachedToWindow() {

        super.onAttachedToWindow()

        // Runs on every attach while visibility is requested; once a reveal is pending,
        // hideUntilDrawn returns immediately.
        if (visibleRequested) {
            hideUntilDrawn()
        }

    }


    private fun hideUntilDrawn() {
        if (pendingReveal) return

        ///首先，一定是隐藏的，因为即将求center
        pendingReveal = true
        // Hidden first so the content is not seen at its unadjusted position while the margin is
        // computed.
        super.setVisibility(INVISIBLE)
        val vto = viewTreeObserver
        vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {

                (parent as? View)?.let { parentView ->
                    val locationY = ViewUtils.getLocationY(parentView)

                    // Set GONE while the margin changes and made VISIBLE again only when the inner
                    // layout has FrameLayout params. If the parent is not a View or that check
                    // fails, the view stays GONE, laidOut stays false and pendingReveal stays
                    // true, so later VISIBLE requests return early.
                    super@CommonEmptyView.setVisibility(GONE)
                    LogDelegator.i(
                        "CommonEmptyView",
                        "${this@CommonEmptyView}.doOnPreDraw 44: $locationY"
                    )
                    val p = this@CommonEmptyView.layoutParams
                    // Makes the view itself fill its parent; the changed params are picked up by
                    // the layout that the visibility changes request.
                    p?.height = ViewGroup.LayoutParams.MATCH_PARENT
                    p?.width = ViewGroup.LayoutParams.MATCH_PARENT


                    findViewById<LinearLayout>(R.id.lytEmpty)?.layoutParams?.let {

                        // Inside this class, LayoutParams resolves to FrameLayout.LayoutParams,
                        // which carries topMargin.
                        if (it is LayoutParams) {
                            LogDelegator.i(
                                "CommonEmptyView",
                                "${this@CommonEmptyView}.doOnPreDraw 48: ${findViewById<LinearLayout>(R.id.lytEmpty)?.height}"
                            )

                            // Centres the content at 45% of the screen height, offset by the
                            // parent's Y. For example, screen 2000, content height 400, parent Y
                            // 200: 900 - 200 - 200 = 500 px. A content height of 0 is used if the
                            // lookup finds nothing.
                            it.topMargin =
                                ((ScreenUtils.getScreenHeight(context) * 0.45 - (findViewById<LinearLayout>(
                                    R.id.lytEmpty
                                )?.height ?: 0) / 2) - locationY).toInt()
                            LogDelegator.i(
                                "CommonEmptyView",
                                "${this@CommonEmptyView}.doOnPreDraw 51: ${it.topMargin}"
                            )
                            laidOut = true
                            super@CommonEmptyView.setVisibility(VISIBLE)
                        }
                    }
                }
                if (vto.isAlive) {
                    vto.removeOnPreDrawListener(this)
                } else {
                    viewTreeObserver.removeOnPreDrawListener(this)
                }
                return true
            }
        })
    }

}
