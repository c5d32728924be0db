/*
 * Resets a countdown clock's children whenever the view becomes GONE: the timeout Lottie is
 * hidden, the number text is removed, and the TimeProgressView is recoloured and shown. When
 * detached from the window it disposes any countdown subscription it holds.
 */
package com.bytedance.minddance.android.live.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.bytedance.minddance.android.common.extend.hideGone
import com.bytedance.minddance.android.common.extend.hideInvisible
import com.bytedance.minddance.android.common.extend.setVisible
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.dallaren.android.log.LogDelegator

import io.reactivex.disposables.Disposable

class TimeCountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var canShowTimeout = false
    var onCountDownFinish: (() -> Unit)? = null

    private var countDownDisposable: Disposable? = null

    companion object {
        private const val TAG = "TimeCountDownView"
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // onVisibilityChanged also fires when an ancestor's visibility changes, so setting a
        // parent to GONE resets this clock too. Changing to INVISIBLE does not trigger a reset.
        if (visibility == View.GONE) {
            resetState()
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogDelegator.d(TAG, "onDetachedFromWindow() called")
        // Disposing here stops any subscription held in this field from firing into views that
        // have left the window.
        countDownDisposable?.dispose()
    }

    /**
     * Children with these ids must exist in the inflated layout, because the lookups are used
     * without null checks.
     */
    private fun resetState() {
        LogDelegator.d(TAG, "resetState() called")
        val timeout = findViewById<RecycleLottieView>(R.id.live_clock_timeout_lottie)
        timeout.hideInvisible()
        val number = findViewById<TextView>(R.id.live_clock_content)
        number.hideGone()
        val progressView = findViewById<TimeProgressView>(R.id.live_clock_progressView)
        progressView.updateColors()
        findViewById<TimeProgressView>(R.id.live_clock_progressView).setVisible()
    }
}
