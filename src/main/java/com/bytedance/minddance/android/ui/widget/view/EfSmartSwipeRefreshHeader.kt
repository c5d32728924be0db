/*
 * Provides a pull-to-refresh header that inflates a layout holding a RecycleLottieView and centres
 * its content. When the refresh layout initializes it, the header points the animation view at its
 * asset files and sets padding. On each state change it drives the animation view and tells the
 * optional RefreshListener when a pull starts or the state returns to None. It ignores the
 * movement and colour callbacks.
 */
package com.bytedance.minddance.android.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.NonNull

import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.selrirex.android.er.biz.ui.R
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.scwang.smart.refresh.layout.a.d
import com.scwang.smart.refresh.layout.a.e
import com.scwang.smart.refresh.layout.a.f
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.b

/**
 * Rounds to the nearest pixel using the app context's density: 20.dp at density 2.75 is 55 + 0.5 =
 * 55.5, truncated to 55.
 */
private val Int.dp: Int
    get() = (AppConfigDelegate.getContext().resources.displayMetrics.density * this + 0.5f).toInt()

class EfSmartSwipeRefreshHeader @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs, 0), d {


    private var refreshListener: RefreshListener? = null

    init {
        gravity = Gravity.CENTER
        inflate(context, R.layout.er_biz_ui_refresh_header_view, this)
    }

    @NonNull
    override fun getView(): View {
        return this
    }

    @NonNull
    override fun getSpinnerStyle(): b {
        return b.a
    }

    override fun a(refreshLayout: f, oldState: RefreshState, newState: RefreshState) {
        LogDelegator.i(TAG, "${this.toString()}.onStateChanged 65: $newState")
        // None and PullDownToRefresh run the same steps; Refreshing repeats them and then adds two
        // more calls; other states leave the animation view as it is.
        when (newState) {
            RefreshState.None -> {
                findViewById<RecycleLottieView>(R.id.rlvRefreshStatus)?.e()
                findViewById<RecycleLottieView>(R.id.rlvRefreshStatus)?.setFrame(0)
            }

            RefreshState.PullDownToRefresh -> {
                findViewById<RecycleLottieView>(R.id.rlvRefreshStatus)?.e()
                findViewById<RecycleLottieView>(R.id.rlvRefreshStatus)?.setFrame(0)
            }

            RefreshState.Refreshing -> {
                findViewById<RecycleLottieView>(R.id.rlvRefreshStatus)?.e()
                findViewById<RecycleLottieView>(R.id.rlvRefreshStatus)?.setFrame(0)
                findViewById<RecycleLottieView>(R.id.rlvRefreshStatus)?.a()
                findViewById<RecycleLottieView>(R.id.rlvRefreshStatus)?.b(true)

            }

            else -> {
            }
        }
        //下拉刷新监听器
        if (oldState == RefreshState.None && newState == RefreshState.PullDownToRefresh) {
            // Start fires only for the exact None to PullDownToRefresh step; end fires on every
            // return to None, even when no start was reported before it.
            refreshListener?.onRefreshStart()
        }
        else if (newState == RefreshState.None) {
            refreshListener?.onRefreshEnd()
        }

    }



    override fun a(kernel: e, maxDragHeight: Int, headerHeight: Int) {
        LogDelegator.i(TAG, "${this.toString()}.onInitialized 99: ")
        findViewById<RecycleLottieView>(R.id.rlvRefreshStatus)?.setImageAssetsFolder("lottie/er_biz_ui_refresh_header_view")
        findViewById<RecycleLottieView>(R.id.rlvRefreshStatus).setAnimation("lottie/er_biz_ui_refresh_header_view.json")
        // Padding is set in this callback, not in the constructor, so the header has no padding
        // until the refresh layout initializes it.
        setPadding(20.dp, 20.dp, 20.dp, 20.dp)
    }


    // Only one listener is kept; a new call replaces the previous one.
    fun setOnRefreshStatusListener(listener: RefreshListener) {
        refreshListener = listener
    }

    // Returns 0 whatever the success flag.
    override fun a(refreshLayout: f, success: Boolean): Int {
        return 0
    }

    // These callbacks are left empty; the header changes only in the state-change callback.
    override fun a(percent: Float, offset: Int, extendHeight: Int) {
    }


    override fun a(): Boolean {
        return false
    }


    override fun a(refreshLayout: f, offset: Int, extendHeightHeight: Int) {

    }

    override fun b(refreshLayout: f, offset: Int, extendHeightHeight: Int) {
    }

    override fun a(isDragging: Boolean, percent: Float, offset: Int, height: Int, frameMaxDragHeight: Int) {

    }

    // Colours passed here have no effect on this header.
    override fun setPrimaryColors(vararg colors: Int) {

    }

    companion object {
        private const val TAG = "EfSmartSwipeRefreshHeader"
    }
}
