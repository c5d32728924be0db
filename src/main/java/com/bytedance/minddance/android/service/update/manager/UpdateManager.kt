/*
 * Collects device and app parameters for a version check and passes them, with the parser, version
 * checker, display, download, install and file-check components, through one chained call sequence
 * that ends in o(). The shared loading flag and the stored pre-check time gate repeat calls only
 * when checkLimit is set. ResponseParser clears loading and stores the check time as soon as any
 * response arrives, before parsing. It then copies fields of the JSON data object into a new b
 * instance and, as a side effect, stores real_version_name in realVersionName.
 */
package com.bytedance.minddance.android.service.update.manager

import android.content.Context
import android.os.Build
import com.bytedance.app_updater.a.k
import com.bytedance.app_updater.a_2
import com.bytedance.app_updater.c.b
import com.bytedance.minddance.android.common.device.CacheDirUtils
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.er.platform.api.dialog.DialogAudioPlayer
import com.bytedance.minddance.android.er.platform.api.dialog.PlayerTag
import com.bytedance.minddance.android.service.update.UpdatePreferences
import com.bytedance.minddance.android.service.update.callback.UpdateCheckVersionCallback
import com.bytedance.minddance.android.service.update.callback.UpdateDownloadAppCallback
import com.bytedance.minddance.android.service.update.callback.UpdateStateCallback
import com.bytedance.minddance.android.service.update.checker.FileChecker
import com.bytedance.minddance.android.service.update.checker.VersionChecker
import com.bytedance.minddance.android.service.update.dialog2.CheckVersionDisplay
import com.bytedance.minddance.android.service.update.dialog2.UpdateDialogListener
import com.bytedance.minddance.android.service.update.install.UpdateInstallStrategy
import com.dallaren.android.appcontext.AppConfigDelegate
import com.ss.android.common.applog.TeaAgent
import org.json.JSONException
import org.json.JSONObject

object UpdateManager {
    /**
     * Written by ResponseParser on each parsed response and stays null until then; optString makes
     * it an empty string when the key is absent.
     */
    var realVersionName: String? = null
    /**
     * Volatile so that a write made on one thread, such as the parser clearing it, is visible to
     * the read in updateAppDefault on another thread.
     */
    @Volatile
    var loading: Boolean = false

    /**
     * The forceUpdate flag decides whether a missing or empty data object stops parsing.
     */
    class ResponseParser(private val forceUpdate: Boolean): k {
        override fun a(response: String?): b? {
            // The flag is cleared and the time stored before parsing, so even an unparseable
            // response releases the loading gate and restarts the one-hour window.
            loading = false
            UpdatePreferences.setPreCheckUpdateTime(System.currentTimeMillis())
            var json: JSONObject? = null
            try {
                json = JSONObject(response)
            } catch (e: JSONException) {
                MLogger.logErrorWithThrowable("Exception", "Exception", e)
            }

            // When parsing fails, the error is logged and null is returned rather than a partly
            // filled b.
            if (json == null) {
                return null
            }
            // 强制更新时不校验 data 是否为空
            val data = if (!forceUpdate) {
                // Without forceUpdate, a missing data object or one with zero keys makes the whole
                // method return null through the elvis return; for example {"data":{}} gives null.
                json.optJSONObject("data")
                    ?.let { data ->
                        if (data.length() <= 0) null else data
                    } ?: return null
            } else {
                // With forceUpdate the data object is taken as it is, even when it is empty.
                json.optJSONObject("data")
            }

            return b().apply {
                MLogger.logWarning("UpdateManager.updateAppDefault: $data")
                a(data.optString("download_url")) // 下载链接（用于下载更新包的 url）
                a(data.optInt("tip_version_code")) // 提示用户更新的最小版本号
                b(data.optString("tip_version_name")) // 提示用户更新的版本名称
                c(data.optString("title")) // 弹窗的标题
                d(data.optString("whats_new")) // 提供给用户的更新信息
                // optInt gives 0 when force_update is missing or not numeric.
                b(data.optInt("force_update")) // 是否强制更新
                realVersionName = data.optString("real_version_name")
                // As with the other string fields, optString falls back to an empty string when
                // md5 is absent.
                e(data.optString("md5"))
            }
        }
    }
    /**
     * 检查更新
     * context 上下文
     * forceUpdate 是否强制更新
     * checkLimit 是否检测检查更新限制，1h 内不重复检查
     * */
    fun updateAppDefault(context: Context?, forceUpdate: Boolean = false, listener: DialogAudioPlayer? = UpdateStateCallback(), playerTag: PlayerTag? = null,  checkLimit: Boolean = false) {
        MLogger.logVerbose("UpdateManager", "UpdateManager invoke updateAppDefault checkLimit = $checkLimit isLoding = $loading")
        // A null context ends the call silently, before any gating or request.
        if (context == null) {
            return
        }
        // Gating applies only here; with checkLimit false, every call starts a check even while
        // loading is true.
        if (checkLimit) {
            if (loading) {
                MLogger.logVerbose("UpdateManager", "UpdateManager isLoding = $loading")
                return
            }
            // 60 * 60 * 1000 is 3,600,000 ms, one hour. If the last check was stored at time T,
            // any call before T + 3,600,000 returns without checking.
            if ((System.currentTimeMillis() - UpdatePreferences.getPreCheckUpdateTime()) < 60 * 60 * 1000) {
                return
            }
        }
        val params = HashMap<String, String>()
        val iid = TeaAgent.getInstallId()
        params["iid"] = iid
        // A null server device id is sent as an empty string rather than leaving the key out.
        params["device_id"] = AppConfigDelegate.getServerDeviceId() ?: ""
        params["channel"] = AppConfigDelegate.getChannel()
        params["aid"] = AppConfigDelegate.getAid().toString()
        params["app_name"] = AppConfigDelegate.getAppName()
        params["version_code"] = AppConfigDelegate.getVersionCode().toString()
        params["version_name"] = AppConfigDelegate.getVersionName()
        params["device_platform"] = "android"
        params["os_api"] = Build.VERSION.SDK_INT.toString()
        params["os_version"] = Build.VERSION.RELEASE.toString()
        params["update_version_code"] = AppConfigDelegate.getUpdateVersionCode().toString()
        val packageName: String = context.getPackageName()
        params["package_name"] = packageName
        MLogger.logWarning("UpdateManager.updateAppDefault: $params")

        // The same forceUpdate value goes to both UpdateCheckVersionCallback and ResponseParser,
        // so they agree on whether empty data is accepted; listener reaches only the callback, and
        // playerTag reaches only CheckVersionDisplay.
        a_2.a(context)
            .a( // 创建更新数据来源配置，可通过此入口配置检查更新host
                com.bytedance.app_updater.c.a()
                    .a("https://update-check.example/check_version/v6/")
                    .a(params) // 需要带到检查版本接口的通用参数
            )
            .a(com.bytedance.app_updater.b.a::class.java) // 自定义检查更新类
            .a( // 检查更新回调
                UpdateCheckVersionCallback(context, listener, forceUpdate)
            )
            .a(ResponseParser(forceUpdate)) // 解析服务端返回的信息
            .a(VersionChecker()) // 版本判断
            .a(CheckVersionDisplay(playerTag)) // 是否展示
            .a(CacheDirUtils.getInternalFolder("") + "update.apk") // 下载的apk文件保存路径
            .a(UpdateInstallStrategy()) //是否自定义安装
            .a( // 下载进度回调
                UpdateDownloadAppCallback(context)
            )
            .a(UpdateDialogListener()) //如果希望给弹窗增加交互事件
            .a(FileChecker()) // 可以增加文件状态检查
            .a()
            .o() // 启动任务

    }
}
