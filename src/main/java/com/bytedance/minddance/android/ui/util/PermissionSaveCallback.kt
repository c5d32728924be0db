/*
 * Receives the bitmap loaded for saveImageFromUrl, makes sure WRITE_EXTERNAL_STORAGE is granted
 * and then saves through ImageSaver.saveBitmap. Each path reports exactly one Boolean to the
 * caller's callback. A null bitmap or a denied request shows a toast and reports false.
 */
package com.bytedance.minddance.android.ui.util

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import com.bytedance.minddance.android.er.platform.api.ErUiHelperDelegate
import com.selrirex.android.er.biz.ui.R
import com.dallaren.android.log.LogDelegator
import com.ss.android.common.app.permission.PermissionChecker
import com.ss.android.common.app.permission.PermissionResultListener

internal class PermissionSaveCallback(
    private val mAct: Activity, private val callback: (Boolean) -> Unit
) : BitmapCallback {

    override fun onBitmapLoaded(bitmap: Bitmap?) {
        LogDelegator.d("ImageUtils", "bitmap=$bitmap")
        // A null bitmap means the URL was empty or the download and decode failed; no permission
        // is asked for in that case.
        if (bitmap == null) {
            ErUiHelperDelegate.showMindToast(mAct.getString(R.string.common_save_fail))
            callback(false)
            return
        }
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // If the permission is already granted, the request is skipped and the else branch saves
        // at once.
        if (!PermissionChecker.getInstance().isGranted(mAct, permissions[0]))
            PermissionChecker.getInstance().requestPermissions(mAct, permissions, object : PermissionResultListener {
                // The bitmap is captured here and saved only after the user grants access.
                override fun onGranted() {
                    LogDelegator.d("ImageUtils", "onGranted")
                    ImageSaver.saveBitmap(mAct, bitmap)
                    // True is reported after saveBitmap returns; whether the write itself worked
                    // is shown only by saveBitmap's toast.
                    callback(true)
                }

                override fun onDenied(permission: String?) {
                    LogDelegator.d("ImageUtils", "onDenied")
                    ErUiHelperDelegate.showMindToast(mAct.getString(R.string.common_please_agree_permission))
                    callback(false)
                }
            })
        else {
            ImageSaver.saveBitmap(mAct, bitmap)
            callback(true)
        }
    }
}
