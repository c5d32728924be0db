/*
 * Shows a network error layout and, on its first pre-draw, moves its content block so the block's
 * centre sits at 45% of the screen height, offset by the parent's position. Until that pass runs,
 * visibility requests are deferred. A visible request hides the view and registers the single
 * layout listener. Other requests queue pre-draw listeners. wantVisible holds the latest request,
 * and layoutReady, set by the layout listener, switches setVisibility to applying values at once.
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

open class CommonNetErrorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "CommonNetErrorView"
    }
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this runs before
     * the flags below are assigned; initView only inflates and reads none of them.
     */
    init {
        initView()
    }

    /**
     * Set once the layout listener is registered and never reset, so at most one
     * LayoutPreDrawListener is ever added.
     */
    private var initialized = false
    private var wantVisible = true
    private var layoutReady = false


    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.er_biz_ui_net_error_view_common, this)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogDelegator.i(TAG, "$this.onAttachedToWindow 34: ")
        // A view attached while wanted visible stays hidden until its first pre-draw positions it;
        // on later attaches hideUntilPreDraw does nothing.
        if (wantVisible) {
            hideUntilPreDraw()
        }
    }

    override fun setVisibility(visibility: Int) {
        wantVisible = visibility == View.VISIBLE
        if (!layoutReady) {
            if (wantVisible) {
                hideUntilPreDraw()
            } else {
                // Apply the requested visibility on the next pre-draw.
                val observer = viewTreeObserver
                // Each call registers another listener, and each one applies its own stored value
                // once, unless a later request asked for VISIBLE.
                observer.addOnPreDrawListener(VisibilityPreDrawListener(this, observer, this,
                        visibility))
            }
        } else {
            // Already laid out, apply directly.
            super.setVisibility(visibility)
        }
    }


    fun hideUntilPreDraw() {
        // Only the first time: hide now and position the content on the next pre-draw.
        if (!initialized) {
            initialized = true
            // Calling super skips the deferral in this class's setVisibility and leaves
            // wantVisible untouched.
            super.setVisibility(INVISIBLE)
            val observer = viewTreeObserver
            observer.addOnPreDrawListener(LayoutPreDrawListener(this, observer, this))
        }
    }

    /**
     * Lets the nested listeners set the real visibility without going through the overridden
     * setVisibility and its bookkeeping.
     */
    private fun applyVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }



    private class LayoutPreDrawListener(private val targetView: View,
                                        private val observer: ViewTreeObserver,
                                        private val errorView: CommonNetErrorView) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // If the parent is not a View nothing changes here: the view keeps the INVISIBLE state
            // from hideUntilPreDraw and layoutReady stays false.
            errorView.parent.let { v ->
                if (v is View) {
                    val y = ViewUtils.getLocationY(v)
                    // If the content block is missing or its params are not FrameLayout params,
                    // the view stays GONE and layoutReady stays false.
                    errorView.applyVisibility(View.GONE)
                    LogDelegator.i(TAG, "${errorView.toString()}.doOnPreDraw 44: $y")
                    errorView.layoutParams?.let {
                        it.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    errorView.layoutParams?.let {
                        it.width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    (errorView.findViewById<LinearLayout>(R.id.lytNetError)?.layoutParams as? FrameLayout.LayoutParams)?.let {
                        LogDelegator.i(TAG, "${errorView.toString()}.doOnPreDraw 48: " + errorView.findViewById<LinearLayout>(R.id.lytNetError).height)
                        // Center the content at 45% of the screen height, relative to the parent's position.
                        val bottomY = ScreenUtils.getScreenHeight(errorView.context) * 0.45 - errorView.findViewById<LinearLayout>(R.id.lytNetError).height/2 - y
                        // For example, a 2000 px screen, a 400 px block and a parent at y 300 give
                        // 900 - 200 - 300 = 400; the block height is halved as an integer, and
                        // toInt truncates the result.
                        it.topMargin = bottomY.toInt()
                        LogDelegator.i(TAG, "${errorView.toString()}.doOnPreDraw 51: " + it.topMargin)

                        errorView.layoutReady = true
                        errorView.applyVisibility(View.VISIBLE)
                    }
                }
            }

            // An observer taken before attach stops being alive once merged into the window's
            // observer, so removal then goes through the view's current one.
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(this)
            } else {
                targetView.viewTreeObserver.removeOnPreDrawListener(this)
            }
            return true
        }
    }

    private class VisibilityPreDrawListener(private val targetView: View,
                                            private val observer: ViewTreeObserver,
                                            private val errorView: CommonNetErrorView,
                                            private val visibility: Int) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            if (!errorView.wantVisible) {
                // applyVisibility leaves layoutReady false, so later requests still take the
                // deferred path.
                errorView.applyVisibility(visibility)
            }
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(this)
            } else {
                targetView.viewTreeObserver.removeOnPreDrawListener(this)
            }
            return true
        }
    }
}
