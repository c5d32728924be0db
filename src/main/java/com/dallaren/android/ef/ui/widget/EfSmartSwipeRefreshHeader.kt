/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout. It is a LinearLayout that inflates one
 * layout containing a RecycleLottieView. onInitialized loads the Lottie animation and sets the
 * padding once the layout hands the header its kernel. After that, onStateChanged alone drives
 * playback and reports the start and end of a refresh to one optional RefreshListener. Most
 * methods first pass their arguments to PatchProxy.proxy; when that reports the call as supported,
 * they return its result, or return early, instead of running their own body.
 */
package com.dallaren.android.ef.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.er.biz.ui.R
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.bytedance.minddance.android.ui.widget.view.RefreshListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dallaren.android.config.AppConfigDelegator
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class EfSmartSwipeRefreshHeader @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0), RefreshHeader {
    companion object {
        /**
         * Shared by all instances and passed to every PatchProxy.proxy call in this class.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds at most one listener; a later setOnRefreshStatusListener call replaces it, and while
     * it is null the state callbacks are simply skipped.
     */
    private var refreshStatusListener: RefreshListener? = null

    init {
        gravity = Gravity.CENTER
        // Inflates into this view, so R.id.rlvRefreshStatus can be found directly with
        // findViewById afterwards.
        inflate(context, R.layout.er_biz_ui_refresh_header_view, this)
    }

    override fun getView(): View = this

    /**
     * Translate is handed to the refresh layout unless PatchProxy supplies another style.
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11169)
        if (result.isSupported) return result.result as SpinnerStyle
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(colors), this, changeQuickRedirect, false, 11173)
                .isSupported
        ) return
    }

    /**
     * Runs when the layout sets up the header, so the animation is loaded before any state change
     * can play it.
     */
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(kernel, height, maxDragHeight),
                this,
                changeQuickRedirect,
                false,
                11174
            ).isSupported
        ) return
        Logger.log("${this@EfSmartSwipeRefreshHeader.toString()}.onInitialized 99: ")

        // The image folder is set before the JSON so that image assets named in the animation are
        // resolved from that folder.
        findViewById<RecycleLottieView>(R.id.rlvRefreshStatus)?.setImageAssetsFolder("lottie/er_biz_ui_refresh_header_view")
        findViewById<RecycleLottieView>(R.id.rlvRefreshStatus)
            .setAnimation("lottie/er_biz_ui_refresh_header_view.json")

        // 20dp converted to pixels
        val padding =
            (20 * AppConfigDelegator.context.resources.displayMetrics.density + 0.5f).toInt()
        // The +0.5 rounds to the nearest pixel before toInt truncates: with density 2.0 the value
        // is 20 × 2.0 + 0.5 = 40.5, giving 40 px on all four sides.
        setPadding(
            padding,
            padding,
            padding,
            padding
        )
    }

    /**
     * Drag progress is ignored, because the animation changes only on state transitions.
     */
    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    /**
     * Has no behavior of its own beyond the proxy check; playback starts from the Refreshing state
     * instead.
     */
    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(refreshLayout, height, maxDragHeight),
                this,
                changeQuickRedirect,
                false,
                11170
            ).isSupported
        ) return
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(refreshLayout, height, maxDragHeight),
                this,
                changeQuickRedirect,
                false,
                11175
            ).isSupported
        ) return
    }

    /**
     * Success is passed to the proxy as byte 1 or 0.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(refreshLayout, if (success) 1.toByte() else 0.toByte()),
            this,
            changeQuickRedirect,
            false,
            11171
        )
        if (result.isSupported) return result.result as Int
        // Without a proxy result, 0 is returned, so the layout gets no extra delay before it
        // closes the header.
        return 0
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}

    /**
     * Paired with the empty onHorizontalDrag, so horizontal drags have no effect on the header.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(refreshLayout, oldState, newState),
                this,
                changeQuickRedirect,
                false,
                11172
            ).isSupported
        ) return
        Logger.log("${this@EfSmartSwipeRefreshHeader.toString()}.onStateChanged 65: ${newState}")

        // None and PullDownToRefresh both stop playback and rewind to frame 0. Any other state
        // that is not Refreshing leaves the animation where it is.
        when (newState) {
            RefreshState.None -> {
                findViewById<RecycleLottieView>(R.id.rlvRefreshStatus)?.stopPlay()
                findViewById<RecycleLottieView>(R.id.rlvRefreshStatus)?.setFrame(0)
            }
            RefreshState.PullDownToRefresh -> {
                findViewById<RecycleLottieView>(R.id.rlvRefreshStatus)?.stopPlay()
                findViewById<RecycleLottieView>(R.id.rlvRefreshStatus)?.setFrame(0)
            }
            // Rewinds to frame 0 before preparing and starting, so every refresh plays from the
            // first frame.
            RefreshState.Refreshing -> {
                findViewById<RecycleLottieView>(R.id.rlvRefreshStatus)?.stopPlay()
                findViewById<RecycleLottieView>(R.id.rlvRefreshStatus)?.setFrame(0)
                findViewById<RecycleLottieView>(R.id.rlvRefreshStatus)?.preparePlay()
                findViewById<RecycleLottieView>(R.id.rlvRefreshStatus)?.startPlay(true)
            }
            else -> {

            }
        }

        // onRefreshStart fires only on the first step out of None. A return to PullDownToRefresh from
        // another state does not fire it again. onRefreshEnd fires on every return to None.
        if (oldState == RefreshState.None && newState == RefreshState.PullDownToRefresh) {
            refreshStatusListener?.onRefreshStart()
        } else if (newState == RefreshState.None) {
            refreshStatusListener?.onRefreshEnd()
        }
    }

    /**
     * Replaces any earlier listener; the proxy check runs first and can skip the assignment.
     */
    fun setOnRefreshStatusListener(listener: RefreshListener) {
        if (PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 11176)
                .isSupported
        ) return
        refreshStatusListener = listener
    }
}
