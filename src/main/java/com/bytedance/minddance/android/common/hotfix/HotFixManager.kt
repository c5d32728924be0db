/*
 * Connects the app to a hotfix library that passes Robust Patch objects back to it. One callback
 * object reports the Application, the update version code and whether this is the main process,
 * and it sends the patch-info HTTP request. The other callback object only logs what it is given.
 * init passes both objects to c.a().a and then calls c.a().b(). On the request path, the device id
 * is read, query parameters built from device and build info are added to the given url, and the
 * raw response text is returned.
 */
package com.bytedance.minddance.android.common.hotfix

import android.app.Application
import android.os.Build
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.frankie.c
import com.bytedance.frankie.d
import com.bytedance.frankie.e
import com.bytedance.minddance.android.common.device.ProcessUtils2
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.network.TTNetDependAdapter
import com.google.gson.Gson
import com.meituan.robust.Patch
import com.dallaren.android.appcontext.AppConfigDelegate
import com.ss.android.common.applog.AppLog
import com.ss.android.deviceregister.d_2
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

object HotFixManager {
    // Supplies app information to the hotfix SDK and performs its patch info request
    private val hostCallbacks = object : e {
        override fun a(): Application {
            return AppConfigDelegate.getApplication()
        }

        override fun b(): String {
            val updateVersionCode = AppConfigDelegate.getUpdateVersionCode()
            MLogger.logDebug("HotFixManager", "updateVersionCode=$updateVersionCode")
            // The code is logged and then turned into a string, because this override must return
            // String.
            return updateVersionCode.toString()
        }

        override fun d(): Boolean {
            return ProcessUtils2.isMainProcess(AppConfigDelegate.getContext())
        }

        override fun c(): String? {
            return c.a(a())
        }

        // The request is synchronous and runs on the caller's thread through OkHttp execute. It
        // returns the response text, or null when there is no device id or no response body.
        override fun a(
            version: Int,
            url: String,
            body: ByteArray,
            compressType: NetworkUtils.CompressType,
            contentType: String
        ): String? {
            val did = d_2.d()

            MLogger.logDebug("HotFixManager", "executePatchRequest deviceId=$did,isMain=${d()},did=${AppLog.k()}")
            // A null device id and an empty one are both handled the same way: no request is sent.
            if (did == null || did.isEmpty()) {
                return null
            }
            val channel = TTNetDependAdapter.INSTANCE.getChannel()
            val versionCode = TTNetDependAdapter.INSTANCE.getVersionCode()
            val sdkInt = Build.VERSION.SDK_INT

            // Values are added without URL encoding. For example, did 123 and channel x give
            // ?device_id=123&channel=x&aid=2624&version_code=... with the rest following in this
            // order.
            val params = "?device_id=$did" +
                    "&channel=$channel" +
                    "&aid=2624&version_code=$versionCode" +
                    "&device_platform=android" +
                    "&os_api=$sdkInt" +
                    "&os_version=${TTNetDependAdapter.INSTANCE.getVersionName()}" +
                    "&update_version_code=${b()}"

            // The params start with '?', so url must not already carry a query string.
            val urlWithParam = "$url$params"

            MLogger.logDebug("HotFixManager", "urlWithParam=$urlWithParam")
            val request = Request.Builder()
                .url(urlWithParam)
                .addHeader("Content-Type", contentType)
                .post(RequestBody.create(
                    MediaType.parse(contentType),
                    "{}"
                ))
                .build()
            // A new client is built on every call. execute blocks, and it throws IOException on
            // network failure; nothing catches that here, so it reaches the caller.
            val response = OkHttpClient.Builder().build().newCall(request).execute()
            // body() can be null, and string() reads the body and then closes it.
            val responseBody = response.body()?.string()
            MLogger.logDebug("HotFixManager", "response=${responseBody}")
            return responseBody
        }
    }

    // Logs the results reported by the hotfix SDK
    private val patchCallbacks = object : d {
        override fun a(success: Boolean, patch: Patch?) {
            // A fresh Gson serializes the patch only for this log line, and a null patch is logged
            // as null.
            MLogger.logDebug("HotFixManager", "onPatchResult result=$success, patch=${Gson().toJson(patch)}")
        }

        override fun a(message: String) {
            MLogger.logDebug("HotFixManager", "exceptionLog log=$message")
        }

        override fun a(status: Int, patchMd5: String) {
            MLogger.logDebug("HotFixManager", "onPatchDownloadResult status=$status, patchMd5=$patchMd5")
        }

        override fun b(patchInfo: String) {
            MLogger.logDebug("HotFixManager", "onPatchInfoResponse patchInfo=$patchInfo")
        }
    }

    fun init() {
        c.a().a(hostCallbacks, patchCallbacks)
        c.a().b()
    }
}
