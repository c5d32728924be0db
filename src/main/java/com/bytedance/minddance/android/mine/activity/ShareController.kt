/*
 * Handles image sharing for the weekly report. startSharing shows a loading dialog while the image
 * is built. onBitmapReady hides that dialog and opens a ShareDialog, where the chosen target sends
 * the bitmap through WeChat and logs the click. The progressDialog field links the two calls, so
 * startSharing is expected to run first.
 */
package com.bytedance.minddance.android.mine.activity

import android.app.Activity
import android.graphics.Bitmap
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.mine.report.WeekReportEventHelper
import com.bytedance.minddance.android.service.ImageShareHelper
import com.bytedance.minddance.android.service.ShareDialog
import com.bytedance.minddance.android.service.browser.BrowserActivity
import com.bytedance.minddance.android.ui.widget.dialog.DelayedLoadingDialog
import com.bytedance.minddance.android.wxapi.WxUtil

/**
 * 图片生成后弹出分享弹窗
 */
class ShareController(activity: Activity) : ImageShareHelper(activity) {

    /**
     * Holds only the most recent loading dialog; each startSharing call replaces it.
     */
    private var progressDialog: DelayedLoadingDialog? = null
    private var bitmap: Bitmap? = null

    override fun startSharing(from: Int) {
        // Hides any dialog left from an earlier call before it is replaced, so an old one never
        // stays on screen.
        progressDialog?.setLoadingVisible(false)
        progressDialog = DelayedLoadingDialog(activity, 0L, false, title = "正在生成图片")
        progressDialog?.setLoadingVisible(true)
    }

    override fun onBitmapReady(bitmap: Bitmap?) {
        this.bitmap = bitmap
        progressDialog?.setLoadingVisible(false)
        val activity = activity as BrowserActivity
        val dialog = ShareDialog(
            activity,
            CancelClickListener,
            bitmap
        ) {
            // With a null bitmap a tap does nothing: neither the WeChat share nor the click log
            // runs.
            if (bitmap == null) {
                return@ShareDialog
            }
            WxUtil.shareImage(activity, bitmap, it)
            // Target 0 is logged as a chat share and 1 as a moments share. Any other value is
            // still passed to shareImage but logs nothing.
            when (it) {
                0 -> {
                    MLogger.logDebug("LiveShareController", "ShareDialog share_with_wechat")
                    WeekReportEventHelper.logWeeklyClick("share_with_wechat")
                }
                1 -> {
                    MLogger.logDebug("LiveShareController", "ShareDialog share_with_moments")
                    WeekReportEventHelper.logWeeklyClick("share_with_moments")
                }
            }
        }
        dialog.show()
    }

    companion object

}
