/*
 * Shows a course page in the shared browser screen and reports analytics about it. It stamps an
 * entry time on create and on restart, sends a share-button click event when the share dialog
 * opens, and sends a quit-step event with the time spent when the screen is destroyed. Both events
 * read their course fields from the query string of the loaded page URL through
 * EventReporter.parseQuery. Each override first asks PatchProxy whether it handles the call and,
 * if so, returns at once, which also skips the superclass call.
 */
package com.bytedance.minddance.android.er.course.detail

import android.os.Bundle
import android.view.View
import com.bytedance.minddance.android.common.ui.makeInvisible
import com.bytedance.minddance.android.er.course.detail.report.EventReporter
import com.bytedance.minddance.android.er.course.interaction.api.events.CourseInteractionEventHelper
import com.bytedance.minddance.android.service.browser.BrowserActivity
import com.bytedance.router.annotation.RouteUri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.log.LogDelegator
import java.net.URL

@RouteUri
class CourseBrowserActivity : BrowserActivity() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var enterType: String? = ""

    /**
     * Start of the current visit in epoch milliseconds; onDestroy subtracts it from the clock to
     * get the stay time.
     */
    private var enterTimeMillis: Long = 0

    private val pageType = "teacher_comments"

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 3240).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        enterTimeMillis = System.currentTimeMillis()
        // Becomes null when the intent has no "enter_type" extra, replacing the empty-string
        // starting value.
        enterType = intent.getStringExtra("enter_type")
    }

    override fun onRestart() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3241).isSupported) {
            return
        }
        super.onRestart()
        // Resets the clock on return from the background, so the stay time reported on destroy
        // covers only the span since the last restart, not since first creation.
        enterTimeMillis = System.currentTimeMillis()
    }

    override fun showShareDialog() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3242).isSupported) {
            return
        }
        super.showShareDialog()
        // Runs after the superclass has handled the dialog, with "top_share" as the reported
        // button name.
        applyStatusBarColor("top_share")
    }

    override fun initArguments() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3243).isSupported) {
            return
        }
        super.initArguments()
        // Hides both the normal and the white variant of the right-hand title bar action; the safe
        // calls skip a lookup that finds no content view or no matching view.
        titleBar.getContentView()?.findViewById<View>(com.bytedance.minddance.android.er.webview.R.id.iv_right_bar_action)?.let {
            makeInvisible(it)
        }
        titleBar.getContentView()?.findViewById<View>(com.bytedance.minddance.android.er.webview.R.id.iv_right_bar_action_white)?.let {
            makeInvisible(it)
        }
    }

    // Reports the given action together with the course parameters taken from the page URL.
    private fun applyStatusBarColor(action: String) {
        if (PatchProxy.proxy(arrayOf(action), this, changeQuickRedirect, false, 3244).isSupported) {
            return
        }
        try {
            // The local url shadows the activity's url property it is built from; a malformed
            // address throws, and the catch below logs it, so no event is sent.
            val url = URL(url)
            val params = EventReporter.parseQuery(url)
            // Each field is looked up by its query key and passes null when that key is absent
            // from the page URL.
            EventReporter.logClickReportShareButton(
                buttonName = action,
                classId = params["classId"],
                classStatus = params["class_status"],
                days = params["days"],
                level = params["level"],
                packageType = params["package_type"],
                starCnt = params["star"],
                stepStatus = params["step_status"],
                stepType = params["module_type"],
                title = params["lesson_title"],
                unit = params["unit"],
                week = params["week"]
            )
        } catch (e: Exception) {
            LogDelegator.e("BrowserActivity", e, "")
        }
    }

    override fun shareWithSource(type: Int, from: String) {
        if (PatchProxy.proxy(arrayOf(type, from), this, changeQuickRedirect, false, 3245).isSupported) {
            return
        }
        super.shareWithSource(type, from)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3246).isSupported) {
            return
        }
        super.onDestroy()
        try {
            val url = URL(url)
            val params = EventReporter.parseQuery(url)
            // The numeric fields are parsed with toInt, so a non-numeric value such as days=abc
            // throws NumberFormatException, the catch logs it and the quit event is dropped. The
            // stay time is the milliseconds since enterTimeMillis: entered at 10_000 and destroyed
            // at 25_000 gives 15_000.
            CourseInteractionEventHelper.logQuitCourseStep(
                params["classId"],
                params["mission_type"]?.toInt(),
                params["package_type"],
                params["step_status"]?.toInt(),
                params["module_type"],
                params["lesson_title"],
                params["class_status"]?.toInt(),
                params["days"]?.toInt(),
                "finish",
                params["level"],
                null,
                null,
                stayTime = (System.currentTimeMillis() - enterTimeMillis).toInt(),
                unit = params["unit"],
                week = params["week"]?.toInt()
            )
        } catch (e: Exception) {
            LogDelegator.e("BrowserActivity", e, "")
        }
    }

}
