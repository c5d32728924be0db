/*
 * Shows the evaluation report web page, tracks share and cancel actions, and tells the page how
 * the user returned from CourseEvaluationActivity. On resume, that activity's shared
 * finish-requested and back-pressed flags pick an enterFrom state. The state is written into the
 * URL and, after the first load, posted to the page. onStop clears both flags so that a return is
 * reported once. handleShareIcon also switches the title bar into an exam-questions mode, in which
 * back presses neither track "cancel" nor finish. The JS bridge is attached in onCreate and
 * detached in onDestroy.
 */
package com.bytedance.minddance.android.er.course.interaction

import android.os.Bundle
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.er.course.interaction.api.events.CourseTracker
import com.bytedance.minddance.android.service.ShareDialog
import com.bytedance.minddance.android.service.browser.BrowserActivity
import com.bytedance.minddance.android.service.browser.bridge.EvaluationJsBridge
import com.bytedance.minddance.android.service.browser.ScrollTitleBar
import com.bytedance.router.annotation.RouteUri
import com.bytedance.sdk.bridge.js.spec.JsbridgeEventHelper
import com.ss.android.article.base.json.JsonBuilder

@RouteUri(
    "//minddance/evaluation_report"
)
class EvaluationReportActivity : BrowserActivity() {

    private var isFirstLoad = false
    /**
     * Set by handleShareIcon; while true, onBackPressed skips the cancel tracking and the finish
     * call.
     */
    private var showingExamQuestions: Boolean = false
    private var evaluationJsBridge: EvaluationJsBridge = EvaluationJsBridge()

    override fun showShareDialog() {
        ShareDialog(this,
            shareListener = { source ->
                when (source) {
                    1 -> {
                        CourseTracker.instance.trackTrialTestDetail(
                            "share_with_moments",
                            url
                        )
                    }
                    0 -> {
                        CourseTracker.instance.trackTrialTestDetail(
                            "share_with_wechat",
                            url
                        )
                    }
                    else -> {
                    }
                }
                shareWithSource(source, "top")
            }).show()
        // Tracked as soon as the dialog is shown, before the user picks any share target.
        CourseTracker.instance.trackTrialTestDetail(
            "upper_right_share",
            url
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        evaluationJsBridge.attachToWebView(webView)
        isFirstLoad = true
    }

    override fun onResume() {
        super.onResume()
        url?.let {
            var enterFrom = ""
            // Finish-requested wins over back-pressed when both flags are set, so the page sees
            // "test_finish".
            if (CourseEvaluationActivity.isFinishRequested()) {
                url = replaceEnterFromWithState(it, "test_finish")
                enterFrom = "test_finish"
            } else if (CourseEvaluationActivity.isBackPressed()) {
                url = replaceEnterFromWithState(it, "test_not_finish")
                enterFrom = "test_not_finish"
            }
            // Skipped on the first resume after onCreate. When it runs, enterFrom has always been
            // assigned above, since one of the two flags must be set.
            if (!isFirstLoad && (CourseEvaluationActivity.isFinishRequested() || CourseEvaluationActivity.isBackPressed())) {
                postMessageToWebView(enterFrom)
            }
            isFirstLoad = false
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (!showingExamQuestions) {
            CourseTracker.instance.trackTrialTestDetail(
                "cancel",
                url
            )
            finish()
        }
    }

    override fun handleShareIcon(visibility: Int) {
        super.handleShareIcon(visibility)
        val titleBar = titleBar
        if (titleBar is ScrollTitleBar) {
            // Only applies with a ScrollTitleBar: 0 swaps in the exam-questions title and enters
            // exam-questions mode, while any other value restores the transparent title and leaves
            // that mode.
            if (visibility == 0) {
                titleBar.hideTransparentTitle()
                titleBar.setTransparentTitle(getString(R.string.er_course_interaction_evaluation_examination_questions))
                showingExamQuestions = true
            } else {
                titleBar.showTransparentTitle()
                showingExamQuestions = false
            }
        }
    }

    override fun onStop() {
        super.onStop()
        CourseEvaluationActivity.setFinishRequested(false)
        CourseEvaluationActivity.setBackPressed(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        evaluationJsBridge.detachFromWebView(webView)
    }

    // Replaces the enterFrom query parameter with "enterFrom=<state>"
    private fun replaceEnterFromWithState(url: String, state: String): String {
        MLogger.logDebug("BrowserActivity", "before replace url = $url")
        val index = url.indexOf("enterFrom", ignoreCase = false)
        if (index < 0) return url
        // Example: "x=1&enterFrom=home" has no '&' after the key, so the cut runs to the string
        // end, and state "test_finish" gives "x=1&enterFrom=test_finish". Without "enterFrom", the
        // URL is returned as is.
        val encodeInteger = url.indexOf('&', index, true).let { if (it < 0) url.length else it }
        val content = url.substring(index, encodeInteger)
        return url.replace(content, "enterFrom=$state")
    }

    private fun postMessageToWebView(enterFrom: String) {
        MLogger.logDebug("BrowserActivity", "potMessageToWebView enterFrom = $enterFrom")
        val params = JsonBuilder()
        params.put("enterFrom", enterFrom)
        // Nothing is posted when webView is null.
        webView?.let {
            JsbridgeEventHelper.a.a("app.onPageUpdate", params.json, it)
        }
    }
}
