/*
 * Responds to update-check events by driving an optional audio listener, showing a toast on error,
 * and either showing a dialog or starting a download of the offered package. The download path
 * writes a fixed file name into a directory taken from the updater's save path. It reports start,
 * progress, success and failure through the object returned by updater.j().
 */
package com.bytedance.minddance.android.service.update.callback

import android.content.Context
import com.bytedance.app_updater.R
import com.bytedance.app_updater.a.a
import com.bytedance.app_updater.a.g
import com.bytedance.app_updater.a_2
import com.bytedance.app_updater.c.b
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.toast.ToastDelegator
import com.bytedance.minddance.android.er.platform.api.dialog.DialogAudioPlayer
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.ss.android.socialbase.appdownloader.b_2
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo
import java.io.File

/**
 * app-updater 回调
 */
class UpdateCheckVersionCallback(mContext: Context, private val listener: DialogAudioPlayer?, private val forceUpdate: Boolean) :
    a {

    private val context = mContext

    /**
     * Start calls play, so an UpdateStateCallback listener sets the loading flag before any result
     * arrives.
     */
    override fun a() {
        MLogger.logVerbose("UpdateCheckVersionCallback", "UpdateCheckVersionCallback invoke onStart()")
        listener?.play()
    }

    override fun a(updateInfo: b, updater: a_2) {
        LogDelegator.i("UpdateCheckVersionCallback", "CheckVersionCallback.onAvailableUpdate: ")
        listener?.pause()
        val constraint = updater.b()
        // A null constraint, or an a() result that is not false, takes the dialog branch; only an
        // explicit false goes straight to the download in b.
        if (constraint?.a() != false) { //弹出更新对话框，否则直接开始下载
            val dialog = updater.h()?.apply {
                this.a(updater)
                this.a(updateInfo)
            }
            val updateDialog = dialog?.a(updater.a(), updateInfo)
            // A null dialog gives a null isShowing, which is not equal to false, so nothing is
            // shown and no download starts.
            if (updateDialog?.isShowing == false) {
                updateDialog.show()
            }
        } else {
            b(updateInfo, updater)
        }
    }

    override fun b() {
        LogDelegator.i("UpdateCheckVersionCallback", "CheckVersionCallback.onNoNeedUpdate: ")
        // This uses pause rather than release, so an UpdateStateCallback listener also stores the
        // current time as the last check.
        listener?.pause()
    }

    override fun a(th: RuntimeException) {
        LogDelegator.i("UpdateCheckVersionCallback", "CheckVersionCallback.onError: ")
        // Errors call release, which clears the loading flag without storing a check time.
        listener?.release()
        ToastDelegator.showMindToast(R.string.update_toast_error)
    }

    override fun c() {
    }

    override fun b(info: b, updater: a_2) {
        val downloadInterceptor: g? = updater.l()
        val savePath: String? = updater.i()
        // A null or empty save path ends here with no toast and no progress callbacks.
        if (savePath.isNullOrEmpty()) {
            return
        }
        // When an interceptor exists and its a returns false, nothing is enqueued; its b result
        // chooses between updater.m() and the error toast.
        if (downloadInterceptor != null && !downloadInterceptor.a(updater.a(), savePath, info)) {
            if (downloadInterceptor.b(updater.a(), savePath, info)) {
                updater.m()?.a(updater.a(), savePath)
            } else {
                ToastDelegator.showMindToast(R.string.update_toast_error)
            }
            return
        }
        val downloadUrl = info.a()
        // Uses the application context when updater.a() is null.
        val context = updater.a() ?: AppConfigDelegate.getApplication()
        // The directory is savePath with every "update.apk" removed, so "/data/dl/update.apk"
        // becomes "/data/dl/"; a path naming some other file is used whole as the directory.
        val request = com.ss.android.socialbase.appdownloader.d(context, downloadUrl)
            .a("update.apk")
            .b(savePath.replace("update.apk", ""))
            .a(false)
            .a(object : com.ss.android.socialbase.downloader.b.b() {
                override fun onStart(entity: DownloadInfo?) {
                    super.onStart(entity)
                    MLogger.logVerbose("UpdateCheckVersionCallback", "appdownload onStart")
                    updater.j()?.a(info, updater)
                }

                override fun onProgress(entity: DownloadInfo) {
                    super.onProgress(entity)
                    // For example, W of 512 and Y of 2048 gives 25. If Y is 0 or less the total is
                    // unknown and no progress is reported.
                    if (entity.Y() <= 0) return
                    val progress = (entity.W().toFloat() / entity.Y().toFloat() * 100f).toInt()
                    updater.j()?.a(progress, info, updater)
                    MLogger.logVerbose("UpdateCheckVersionCallback", "${this@UpdateCheckVersionCallback}.onProgress 118: $progress")
                }

                override fun onSuccessed(entity: DownloadInfo?) {
                    super.onSuccessed(entity)
                    MLogger.logVerbose("UpdateCheckVersionCallback", "appdownload onSuccessed")
                    val interceptor: g? = updater.l()
                    // The interceptor is checked again after the download; with no interceptor, or
                    // when its b returns false, only the no-argument a() on updater.j() is called.
                    if (interceptor != null && interceptor.b(updater.a(), savePath, info)) {
                        updater.j()?.a(File(savePath), info, updater)
                    } else {
                        updater.j()?.a()
                    }
                }

                override fun onFailed(entity: DownloadInfo?, baseException: BaseException?) {
                    super.onFailed(entity, baseException)
                    MLogger.logVerbose("UpdateCheckVersionCallback", "appdownload onFailed")
                    // The failure reason is not passed on; updater.j() receives null.
                    updater.j()?.a(null)
                }
            })
        b_2.h().a(request)
    }

    companion object
}
