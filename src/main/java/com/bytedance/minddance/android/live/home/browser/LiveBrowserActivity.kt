/*
 * Hosts a live-lesson web page on top of the shared browser activity, adding lesson resource
 * preloading and share-click reporting. In initData, class and lesson ids from the intent drive a
 * download view model that preloads resources and the lesson cover, and both activity-scoped view
 * models are handed to the LiveModuleImpl singleton as bridge handlers. A "live-report" web event
 * stores live stats in reportData, and later share actions read them together with query
 * parameters parsed from the page URL. Share reports are built inside try blocks, so a bad URL or
 * a non-numeric parameter only logs an error and sends no report.
 */
package com.bytedance.minddance.android.live.home.browser

import android.os.Bundle
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRx
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.bytedance.minddance.android.live.api.event.LiveShareEventHelper
import com.bytedance.minddance.android.live.api.event.ReportSender
import com.bytedance.minddance.android.live.home.browser.livebridge.LiveModuleImpl
import com.bytedance.minddance.android.live.home.utils.LiveUtils
import com.bytedance.minddance.android.ui.util.ImmersiveHelper
import com.bytedance.router.annotation.RouteUri
import com.dallaren.android.log.LogDelegator
import java.net.URL

@RouteUri
class LiveBrowserActivity : com.bytedance.minddance.android.service.browser.BrowserActivity() {

    /**
     * Read from the intent in initData; both stay null if the extras are absent.
     */
    private var classId: String? = null
    private var lessonId: String? = null
    /**
     * Stays null until the page sends a "live-report" event, so an earlier share report carries
     * null stats.
     */
    private var reportData: LiveShareEventHelper.ShareStats? = null

    // Activity-scoped view models; every state change invalidates this view
    private val titleBarViewModelLazy = lifecycleAwareLazy(this) {
        // The model's class name is the key, and its arguments come from the intent's MvRx.KEY_ARG
        // extra.
        MvRxViewModelProvider.get(
            LiveBridgeTitleBarViewModel::class.java,
            LiveBridgeTitleBarState::class.java,
            ActivityViewModelContext(this, intent.extras?.get(MvRx.KEY_ARG)),
            LiveBridgeTitleBarViewModel::class.java.name
        ).apply { subscribe(this@LiveBrowserActivity) { postInvalidate() } }
    }

    private val downloadViewModelLazy = lifecycleAwareLazy(this) {
        MvRxViewModelProvider.get(
            LiveBridgeDownloadViewModel::class.java,
            LiveBridgeDownloadState::class.java,
            ActivityViewModelContext(this, intent.extras?.get(MvRx.KEY_ARG)),
            LiveBridgeDownloadViewModel::class.java.name
        ).apply { subscribe(this@LiveBrowserActivity) { postInvalidate() } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogDelegator.d("live_browser_tag", "LiveBrowserActivity.onCreate: 23 ")
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        super.initData()
        // The title bar handler is set before the intent is read, and the download handler is set
        // only after preloading and the subscription are in place.
        LiveModuleImpl.getInst().setLiveBridgeTitleBarHandler(titleBarViewModel)
        classId = intent.getStringExtra("classId")
        lessonId = intent.getStringExtra("lessonId")

        // Missing ids become empty strings, so preloading is still called without them.
        downloadViewModel.preLoadRes(classId ?: "", lessonId ?: "")
        // Runs when detailData changes, and the cover it receives may be null.
        downloadViewModel.selectSubscribe(this, LiveBridgeDownloadState::detailData) { detail ->
            LiveUtils.preloadImage(detail?.lessonCover)
        }

        LiveModuleImpl.getInst().setLiveBridgeDownloadHandler(downloadViewModel)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Immersive mode is reapplied each time focus returns, which hides navigation with bar
        // color 0.
        if (hasFocus) {
            updateWindowState(true)
        }
    }

    private fun updateWindowState(isHideNavigationExceptFullScreen: Boolean = true, navigationBarColor: Int = 0) {
        ImmersiveHelper.applyImmersive(
            this,
            isHideNavigationExceptFullScreen,
            navigationBarColor,
        )
    }

    override fun showShareDialogFor(data: String?) {
        super.showShareDialogFor(data)
        // Null data is still passed to the parent and logged, but it is not stored as live data.
        if (data != null) {
            LiveShareEventHelper.setLiveData(data)
            LogDelegator.d("BrowserActivity", "data $data")
        }

        LogDelegator.d("BrowserActivity", "showShareDialog $data ")
    }

    override fun shareWithSource(shareType: Int, from: String) {
        super.shareWithSource(shareType, from)

        // Only 0 and 1 produce a report, as "wechat" and "moments"; any other share type is logged
        // only.
        when (shareType) {
            0 -> applyStatusBarColor("wechat")
            1 -> applyStatusBarColor("moments")
        }
        LogDelegator.d("BrowserActivity", "realShareWx shareType --------------------------$shareType")
    }

    private fun applyStatusBarColor(source: String) {
        try {
            // If the page URL is malformed, or a value such as class_status=abc fails toInt, the
            // exception is logged and no click is reported.
            val params = LiveShareEventHelper.parseQuery(URL(url))
            LiveShareEventHelper.reportClickShareWays(
                buttonName = source,
                classId = params["class_id"],
                classStatus = params["class_status"]?.toInt(),
                days = params["days"]?.toInt(),
                level = params["level"],
                missionType = params["mission_type"]?.toInt(),
                packageType = params["package_type"],
                stepStatus = params["step_status"]?.toInt(),
                stepType = "148",
                title = params["title"],
                unit = params["unit"],
                week = params["week"]?.toInt()
            )
        } catch (e: Exception) {
            LogDelegator.e("BrowserActivity", e, "")
        }
    }

    override fun showShareDialog() {
        super.showShareDialog()

        try {
            val params = LiveShareEventHelper.parseQuery(URL(url))
            // Unlike the share-way report above, class_id here comes from the intent extra and not
            // from the URL query.
            ReportSender.logClickReportShareWays(
                title = params["title"],
                class_id = classId,
                package_type = params["package_type"],
                mission_type = params["mission_type"]?.toInt(),
                class_status = params["class_status"]?.toInt(),
                step_status = params["step_status"]?.toInt(),
                enter_from = "148",
                unit = params["unit"],
                days = params["days"]?.toInt(),
                week = params["week"]?.toInt(),
                level = params["level"],
                click_from = "share",
                right_problems = reportData?.right_problems,
                learn_time = reportData?.learn_time,
                coin_cnt = reportData?.coinCnt,
                knowledge_accuracy = reportData?.knowledge_accuracy,
                live_status = reportData?.liveStatus
            )
        } catch (e: Exception) {
            LogDelegator.e("BrowserActivity", e, "")
        }
    }

    override fun onWebEvent(bridge: String?, data: String?) {
        super.onWebEvent(bridge, data)
        // Other bridge names, or null data, leave reportData unchanged.
        if (bridge == "live-report" && data != null) {
            LiveShareEventHelper.setLiveData(data)
            reportData = LiveShareEventHelper.parseStats(data)
        }
    }

    /**
     * These delegates read the lazy fields declared above them, and Kotlin initializes properties
     * in declaration order, so they must stay below those fields.
     */
    private val titleBarViewModel by titleBarViewModelLazy
    private val downloadViewModel by downloadViewModelLazy
}
