/*
 * Hosts the practice page in a browser and, when loading fails, turns the error view into a retry
 * control and plays a spoken network-error prompt. showErrorView sets both flags before calling
 * checkNetworkError, so the prompt plays on each failure. Tapping the error view reloads
 * currentUrl and then notifies browserListener's onClose.
 */
package com.bytedance.minddance.android.er.course.interaction

import android.view.View
import com.bytedance.minddance.android.common.audio.AudioPlayer2
import com.bytedance.minddance.android.service.BrowserCallback
import com.bytedance.minddance.android.service.browser.BrowserFragment

class PracticeBrowserFragment : BrowserFragment() {
    private var pageListener: BrowserCallback? = null

    /**
     * Backed by the private pageListener, which starts as null.
     */
    override val browserListener: BrowserCallback? get() = pageListener

    override fun getLayoutId() = R.layout.er_course_interaction_fragment_layout_practice

    private var hasNetworkError = false

    private var isReady = false

    override fun showErrorView() {
        super.showErrorView()
        hasNetworkError = true
        isReady = true
        // The back control inside the error view leaves the page through the activity's back
        // handling instead of retrying.
        errorView?.findViewById<View>(R.id.viewBack)?.let {
            it.setOnClickListener {
                activity?.onBackPressed()
            }
        }
        errorView?.setOnClickListener {
            // Cleared on retry, so the error prompt cannot play again until showErrorView sets the
            // flag once more.
            isReady = false
            safeLoad(currentUrl)
            browserListener?.onClose()
        }
        checkNetworkError()
    }

    // Plays the network error prompt only when both flags are set.
    fun checkNetworkError() {
        if (hasNetworkError && isReady) {
            AudioPlayer2.stop()
            AudioPlayer2.playRawResource(R.raw.er_course_interaction_network_error)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
