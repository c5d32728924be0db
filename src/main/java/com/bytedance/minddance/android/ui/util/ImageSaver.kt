/*
 * Downloads an image from a URL and writes a bitmap as a JPEG into the device's shared DCIM image
 * collection. saveImageFromUrl hands the URL to loadBitmap, which runs a UrlBitmapLoader on the
 * network pool. The loader passes its result to a PermissionSaveCallback, which checks the storage
 * permission and then calls saveBitmap. saveBitmap builds a timestamped name and the localized
 * success and failure texts. saveToGallery picks a storage route by API level, shows the outcome
 * as a toast and returns it.
 */
package com.bytedance.minddance.android.ui.util

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import com.bytedance.minddance.android.common.util.randomId
import com.bytedance.minddance.android.er.platform.api.ErUiHelperDelegate
import com.selrirex.android.er.biz.ui.R
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekThreadPool
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object ImageSaver {

    /**
     * The Boolean returned by saveToGallery is discarded here, so the toast is the only sign of
     * whether the write worked.
     */
    internal fun saveBitmap(activity: Activity, bitmap: Bitmap) {
        saveToGallery(
            activity,
            bitmap,
            buildFileName("saveImg"),
            activity.resources.getString(R.string.common_save_success),
            activity.resources.getString(R.string.common_save_fail)
        )
    }

    /**
     * The callback receives false for an empty URL, a failed load or a denied permission, and true
     * once saveBitmap has been called.
     */
    fun saveImageFromUrl(activity: Activity, imgUrl: String?, callback: (Boolean) -> Unit) {
        loadBitmap(imgUrl, PermissionSaveCallback(activity, callback))
    }

    @Suppress("DEPRECATION")
    private fun saveToGallery(
        context: Context,
        bitmap: Bitmap,
        fileName: String,
        successMsg: String,
        failMsg: String
    ): Boolean {
        // This flag starts true; any exception while writing or closing turns it false, and it
        // selects the toast text at the end.
        var isSuccess = true
        // Below Android 10 (Q) a real file is written into public DCIM and its absolute path is
        // registered afterwards. From Q on, MediaStore creates the entry itself and returns a
        // stream to write into.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val rootDir:String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()
            var out: FileOutputStream? = null
            try {
                // Only this branch appends ".jpg", giving a name such as
                // "MindDance_saveImg_<millis>_<randomId>.jpg".
                val file = File(
                    rootDir,
                    String.format("%s.jpg", fileName)
                )
                out = FileOutputStream(file.toString())
                // Quality 100 is the highest JPEG quality, so the file is as large as JPEG allows.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)

                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, file.absolutePath)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // The insert lists the already written file in the media store; the returned Uri
                // is not used.
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
                )
            } catch (e: Exception) {
                LogDelegator.e("ImageUtils", "Exception$e")
                isSuccess = false
            } finally {
                // Close runs in its own try, so a failing close also marks the save as failed
                // without hiding the error logged above.
                try {
                    out?.close()
                } catch (e: IOException) {
                    LogDelegator.e("ImageUtils", "Exception$e")
                    isSuccess = false
                }
            }
        } else {
            var out: OutputStream? = null
            try {
                val values = ContentValues()
                // No extension is added here; the MIME type tells MediaStore the entry is a JPEG.
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                values.put(MediaStore.Images.Media.DESCRIPTION, fileName)
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(
                        MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM
                    )
                }
                // The `!!` turns a null insert result into a NullPointerException, which the catch
                // below records as a failure.
                val uri =
                    context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
                out = context.contentResolver.openOutputStream(uri)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            } catch (e: Exception) {
                LogDelegator.e("ImageUtils", "Exception$e")
                isSuccess = false
            } finally {
                try {
                    out?.close()
                } catch (e: IOException) {
                    LogDelegator.e("ImageUtils", "Exception$e")
                    isSuccess = false
                }
            }
        }
        // Both branches end here, so the user sees exactly one toast per save attempt.
        val tipMsg = if (isSuccess) successMsg else failMsg
        ErUiHelperDelegate.showMindToast(tipMsg)
        return isSuccess
    }

    /**
     * 异步加载Bitmap
     */
    fun loadBitmap(imgUrl: String?, viewResId: BitmapCallback?) {
        // A null or empty URL skips the network entirely, and the callback gets null synchronously
        // on the caller's thread.
        if (TextUtils.isEmpty(imgUrl)) {
            viewResId?.onBitmapLoaded(null)
            return
        }
        // Otherwise the callback is invoked later, from whichever pool thread runs the loader.
        PrekThreadPool.network().execute(UrlBitmapLoader(imgUrl, viewResId))
    }

    /**
     * For example, prefix "saveImg" yields "MindDance_saveImg_", then the current epoch millis, an
     * underscore and the value of randomId().
     */
    private fun buildFileName(prefix: String): String {
        return "MindDance_${prefix}_${System.currentTimeMillis()}_${randomId()}"
    }
}
