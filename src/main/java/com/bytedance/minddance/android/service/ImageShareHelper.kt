/*
 * Builds an image share from a bitmap made elsewhere while a loading dialog is shown. startSharing
 * must be called first: it stores the share type, raises the in-progress flag and shows the
 * dialog. onBitmapReady then hands the bitmap to shareBitmap, which shrinks the bitmap and passes
 * it to WxUtil.shareImage. shareBitmap then recycles the bitmaps, clears the type and the flag,
 * and dismisses the dialog.
 */
package com.bytedance.minddance.android.service

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bytedance.minddance.android.ui.widget.dialog.DelayedLoadingDialog
import com.bytedance.minddance.android.wxapi.WxUtil
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/**
 * desc   : 生成图片的分享帮助类
 */
open class ImageShareHelper(val activity: Activity) {

    /**
     * Pending share type. Null means no share is waiting, and shareBitmap then returns early.
     */
    private var shareType: Int? = null

    private var progressDialog: DelayedLoadingDialog? = null
    open fun startSharing(type: Int) {
        shareType = type
        inProgress = true
        // Hides any earlier dialog before it is replaced, so a repeated call does not leave it
        // showing.
        progressDialog?.setLoadingVisible(false)
        progressDialog = DelayedLoadingDialog(activity, 0L, false, title = "正在生成图片")
        progressDialog?.setLoadingVisible(true)
    }

    open fun onBitmapReady(bitmap: Bitmap?) {
        shareBitmap(bitmap)
    }

    private fun shareBitmap(bitmap: Bitmap?) {
        // The flag drops even when no share is pending.
        inProgress = false
        if (shareType == null) return
        if (bitmap != null) {
            // Re-encode as JPEG and decode at half size before sharing
            val opt = BitmapFactory.Options().apply {
                // Halves each side, for example 1080x1920 decodes as 540x960.
                inSampleSize = 2
            }
            val os = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
            val bytes = os.toByteArray()
            val inputStream = ByteArrayInputStream(bytes)
            val newBitmap = BitmapFactory.decodeStream(inputStream, null, opt)
            if (newBitmap != null) {
                WxUtil.shareImage(activity, newBitmap, shareType ?: 0)
            }
            newBitmap?.recycle()
        }
        this.shareType = null
        // The caller's bitmap is recycled here, so it must not be drawn after onBitmapReady.
        bitmap?.recycle()
        progressDialog?.setLoadingVisible(false)
        progressDialog = null
    }

    companion object {
        /**
         * Lives in the companion, so one flag is shared by every instance rather than kept per
         * helper.
         */
        private var inProgress = false

        fun isInProgress() = inProgress
    }
}
