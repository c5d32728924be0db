/*
 * Hosts the evaluation introduction web page in BrowserActivity and, when the user comes back from
 * CourseEvaluationActivity by pressing back, rewrites the page URL's enterFrom value to
 * "test_not_finish" and notifies the page. onCreate sets isFirstLoad and attaches the evaluation
 * JS bridge, which onDestroy detaches. onResume reads CourseEvaluationActivity's shared
 * back-pressed flag, and onStop clears it so that each return is handled once.
 */
package com.bytedance.minddance.android.er.course.interaction

import android.os.Bundle
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.ui.statusbar.ImmersedStatusBarUtils
import com.bytedance.minddance.android.er.course.interaction.api.events.CourseTracker
import com.bytedance.minddance.android.service.browser.BrowserActivity
import com.bytedance.minddance.android.service.browser.bridge.EvaluationJsBridge
import com.bytedance.router.annotation.RouteUri
import com.bytedance.sdk.bridge.js.spec.JsbridgeEventHelper
import com.ss.android.article.base.json.JsonBuilder

@RouteUri(
    "//minddance/evaluation_intro"
)
class EvaluationIntroductionActivity : BrowserActivity() {

    /**
     * True only from onCreate until the end of the first onResume, so the page is not notified on
     * its initial load.
     */
    private var isFirstLoad = false
    private var evaluationJsBridge: EvaluationJsBridge = EvaluationJsBridge()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFirstLoad = true
        evaluationJsBridge.attachToWebView(webView)
    }

    override fun onResume() {
        super.onResume()
        // Black status-bar text, as BrowserActivity gives any colour other than "white".
        ImmersedStatusBarUtils.applyBlackStatusBar(this)
        handleShareIcon(0)
        // The URL is rewritten on every resume while the flag is set, including the first, but the
        // message is posted only on later resumes.
        url?.let {
            if (CourseEvaluationActivity.isBackPressed()) {
                url = replaceEnterFrom(it)
            }
            if (!isFirstLoad && CourseEvaluationActivity.isBackPressed()) {
                postMessageToWebView("test_not_finish")
            }
            isFirstLoad = false
        }
    }

    override fun onStop() {
        super.onStop()
        CourseEvaluationActivity.setBackPressed(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        evaluationJsBridge.detachFromWebView(webView)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        CourseTracker.instance.trackTrialTestDetail(
            "cancel",
            url
        )
        finish()
    }

    // Replaces the enterFrom query parameter with "enterFrom=test_not_finish"
    private fun replaceEnterFrom(url: String): String {
        MLogger.logDebug("BrowserActivity", "before replace url = $url")
        val index = url.indexOf("enterFrom", ignoreCase = false)
        if (index < 0) return url
        // Example: in "a=1&enterFrom=home&b=2" the cut runs from the key to the next '&' (or to
        // the string end if there is none), giving "a=1&enterFrom=test_not_finish&b=2". Every
        // occurrence of the cut substring is replaced, and a URL without "enterFrom" is returned
        // unchanged.
        val encodeInteger = url.indexOf('&', index, true).takeIf { it >= 0 } ?: url.length
        val content = url.substring(index, encodeInteger)
        return url.replace(content, "enterFrom=test_not_finish")
    }

    /**
     * Wraps enterFrom as {"enterFrom": value} and passes it to JsbridgeEventHelper.a.a with
     * "app.onPageUpdate" and the web view; nothing happens when webView is null.
     */
    private fun postMessageToWebView(enterFrom: String) {
        MLogger.logDebug("BrowserActivity", "potMessageToWebView enterFrom = $enterFrom")
        val params = JsonBuilder()
        params.put("enterFrom", enterFrom)
        webView?.let {
            JsbridgeEventHelper.a.a("app.onPageUpdate", params.json, it)
        }
    }
}
