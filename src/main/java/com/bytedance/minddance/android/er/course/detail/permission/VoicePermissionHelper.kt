/*
 * Entry point for RECORD_AUDIO access. checkAndRequest reports granted at once when access is
 * already held, and otherwise shows a VoicePermissionDialog that reports later. The course-detail
 * methods pass straight through to VoicePermissionPrefs.
 */
package com.bytedance.minddance.android.er.course.detail.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import com.ss.android.common.app.permission.f

object VoicePermissionHelper {

    /**
     * 功能说明：检查权限，无权限则弹窗申请
     */
    fun checkAndRequest(activity: Activity, checkResult: PermissionCallback) {
        if (!isAudioPermissionGranted(activity)) {//是否已经有权限
            val dialog = VoicePermissionDialog(activity, checkResult)
            if (!dialog.isShowing) {
                dialog.show()
            }
        } else {
            //已经有权限，回调给具体业务
            checkResult.onGranted()
        }
    }

    private fun isAudioPermissionGranted(activity: Activity): Boolean {
        // This is the same check as VoicePermissionDialog.hasAudioPermission: f.a().a with the
        // activity and RECORD_AUDIO.
        return f.a().a(activity, Manifest.permission.RECORD_AUDIO)
    }

    fun hasOpenedCourseDetail(context: Context): Boolean {
        return VoicePermissionPrefs.hasOpenedCourseDetail(context)
    }

    fun markCourseDetailOpened(context: Context) {
        VoicePermissionPrefs.markCourseDetailOpened(context)
    }
}
