/*
 * Shared click listener for the share dialog's cancel button; it writes a debug log and records a
 * weekly report "cancel" click.
 */
package com.bytedance.minddance.android.mine.activity

import android.view.View
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.mine.report.WeekReportEventHelper

/**
 * 点击取消分享
 */
object CancelClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        MLogger.logDebug("LiveShareController", "ShareDialog cancel")
        WeekReportEventHelper.logWeeklyClick("cancel")
    }
}
