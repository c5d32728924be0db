/*
 * Answers method calls that a Flutter engine sends on the er.flutter/appInfo channel, and pushes
 * back-press and video-state events the other way. register builds the one static channel and
 * installs a new ChannelBridge as its handler. onMethodCall then switches on the method name,
 * casts call.arguments to a map, hands the work to app services and replies through result. The
 * payment and image-saving branches use a static Activity, set through setActivity and cleared
 * through clearActivity; the other branches use the Context given to the constructor. In saveImage
 * and gotoPay the reply is posted through MainThreadHelper.runOnMainThread.
 */
package com.bytedance.minddance.flutter.bridge

import android.app.Activity
import android.content.Context
import android.util.Log
import com.bytedance.minddance.android.common.component.MainThreadHelper
import com.bytedance.minddance.android.common.image.ImageUrlBuilder
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.network.DebugUtils
import com.bytedance.minddance.android.common.pay.PayManager
import com.bytedance.minddance.android.common.pay.PayPlatform
import com.bytedance.minddance.android.common.pay.business.bean.PayInfo
import com.bytedance.minddance.android.common.properties.ApkUtil
import com.bytedance.minddance.android.common.toast.ToastDelegator
import com.bytedance.minddance.android.er.mine.api.MineInfoNotifier
import com.bytedance.minddance.android.er.platform.api.dialog.DialogAudioPlayer
import com.bytedance.minddance.android.er.platform.api.dialog.PlayerTag
import com.bytedance.minddance.android.service.course.CourseServiceDelegator
import com.bytedance.minddance.android.service.update.manager.UpdateManager
import com.bytedance.minddance.android.ui.util.ImageSaver
import com.bytedance.minddance.android.ui.widget.dialog.DelayedLoadingDialog
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.minddance.android.wxapi.WxUtil
import com.selrirex.android.network.CDNConfigProviderDelegator
import com.google.gson.Gson
import com.ss.android.ex.event.api.TrackerManagerDelegator
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import org.json.JSONObject

public class ChannelBridge (val context: Context) : MethodChannel.MethodCallHandler{

    /**
     * Receives every setVidState call. Because register creates a fresh ChannelBridge each time, a
     * second registration starts with a new manager.
     */
    private val vidStateManager = CommentsVideoManager(context)

    companion object {
        // Shared by all instances and replaced on each register call; notifyBackPress and
        // notifyVidState do nothing while it is null.
        private var channel: MethodChannel? = null
        // Held statically so saveImage and gotoPay can reach the current screen; when it is null,
        // those branches skip their work.
        private var activity: Activity? = null

        fun getActivity(): Activity? {
            return activity
        }

        fun setActivity(act: Activity?) {
            activity = act
        }

        // Clears only when the given activity is the one stored. An older screen that ends after a
        // newer one called setActivity therefore leaves the newer reference in place.
        fun clearActivity(context: Activity) {
            if (getActivity() == context) {
                setActivity(null)
            }
        }

        // Must run before any notify call. Calling it again replaces the channel and its handler
        // with a new ChannelBridge built from context.
        fun register(context: Context, registrar: PluginRegistry.Registrar) {
            channel = MethodChannel(registrar.messenger(), "er.flutter/appInfo")
            channel?.setMethodCallHandler(ChannelBridge(context))
        }

        fun notifyBackPress() {
            channel?.invokeMethod("onBackPress", null)
        }

        // Sends the pair as a map with keys vid and state; for example, vid "abc" and state 1
        // arrive in Dart as {vid: abc, state: 1}.
        fun notifyVidState(vid: String, state: Int) {
            channel?.invokeMethod("notifyVidState", mutableMapOf("vid" to vid, "state" to state))
        }
    }

    override
    fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        Log.d("ChannelBridge", "method=${call.method}")
        // Each branch casts call.arguments itself. A wrong argument type throws out of this method
        // unless the branch wraps the cast in try.
        when (call.method) {
            "showToast" -> {
                val params = call.arguments as Map<String, String>
                ToastDelegator.showMindToast(params["info"])
                result.success(true)
            }
            "goToCourseReport" -> {
                val params = call.arguments as Map<String, Any>
                val classId = params["classId"]
                val lessonId = params["lessonId"]
                val enterType = params["enterType"]
                MLogger.logWarn("ChannelBridge", "goToCourseReport classId=$classId lessonId=$lessonId")
                try {
                    // The casts sit inside try, so a missing or non-String id ends in
                    // result.success(false) instead of an exception. On success, the reply is
                    // whatever openCourseReport passes to its callback.
                    CourseServiceDelegator.openCourseReport(classId as String, lessonId as String, enterType as String) {
                        result.success(it)
                    }
                } catch (e: Throwable) {
                    MLogger.logWarn("ChannelBridge", "setCommentsVidState $e")
                    result.success(false)
                }
            }
            "onAddressCallback" -> {
                val params = call.arguments as Map<String, String>
                // Absent keys become empty strings, so notifyUserInfoChanged always gets four
                // non-null values in the order address, name, tel, id.
                MineInfoNotifier.getInstance().notifyUserInfoChanged(
                    params["address"] ?: "",
                    params["name"] ?: "",
                    params["tel"] ?: "",
                    params["id"] ?: ""
                )
                result.success(null)
            }
            "setVidState" -> {
                val params = call.arguments as Map<String, Any>
                val vid = params["vid"]
                val state = params["state"]
                MLogger.logWarn("ChannelBridge", "setCommentsVidState vid=$vid state=$state")
                try {
                    // Failures from the casts or from onAction are only logged; the caller
                    // receives 0 either way.
                    vidStateManager.onAction(vid as String, state as Int)
                } catch (e: Throwable) {
                    MLogger.logWarn("ChannelBridge", "setCommentsVidState $e")
                }
                result.success(0)
            }
            "getShortVersion" -> {
                val shortVersion = ApkUtil.getShortVersion(context)
                result.success(shortVersion)
            }
            "getNewestVersion" -> {
                val version = UpdateManager.realVersionName
                result.success(version)
            }
            "gotoAppStore" -> {
                // An update is started only when realVersionName is known.
                if (UpdateManager.realVersionName != null) {
                    UpdateManager
                        .updateAppDefault(
                            context,
                            false,
                            object : DialogAudioPlayer {

                                // The DialogAudioPlayer hooks drive a loading indicator: play
                                // shows it, and pause and release hide it. context must be an
                                // Activity here, or the cast throws.
                                private val dialog = DelayedLoadingDialog(context as Activity, 0L, false)

                                override fun play() {
                                    dialog.setLoadingVisible(true)
                                }

                                override fun pause() {
                                    dialog.setLoadingVisible(false)
                                }

                                override fun release() {
                                    dialog.setLoadingVisible(false)
                                }
                            },
                            object : PlayerTag {}
                        )
                }
            }
            "saveImage" -> {
                val params = call.arguments as Map<String, String>
                val url = params["imageUrl"]
                MLogger.logDebug("ChannelBridge", "imageUrl=$url")
                // Uses the static activity rather than the constructor's context.
                activity?.let {
                    // Saves a version of the image resized to at most 800x800
                    ImageSaver.saveImageFromUrl(it, url + "~tplv-resize:800:800.image") {
                        MainThreadHelper.runOnMainThread {
                            result.success(it)
                        }
                    }
                }
            }
            "isBoe" -> {
               result.success(DebugUtils.isBoeEnabled())
            }
            "isPad" -> {
                result.success(false)
            }
            "gotoPay" -> {
                val params = call.arguments as Map<String, Any>
                MLogger.logDebug("ChannelBridge", "orderInfo=${params["orderInfo"]}")
                val gson = Gson()
                // orderInfo arrives as a JSON string and Gson parses it into a single PayInfo.
                val payInfos = gson.fromJson<PayInfo>(params["orderInfo"] as String, PayInfo::class.java)
                MLogger.logDebug("ChannelBridge", "payInfo=$payInfos")
                activity?.let {
                    PayManager.pay(
                        it,
                        payInfos,
                        if (params["payType"] == 1) PayPlatform.WXPAY else PayPlatform.ALIPAY
                    ) {
                        MLogger.logDebug("ChannelBridge", "resultCode=$it")
                        val res = HashMap<String, Any>()
                        // The pay result code reaches Dart wrapped as {status: code}.
                        res["status"] = it
                        MainThreadHelper.runOnMainThread {
                            result.success(res)
                        }
                        // User info is refreshed after every payment result, whatever the code.
                        UserInfoDelegate.fetchUserInfo(false, false)
                    }
                }
            }
            "gotoWeChat" -> {
                WxUtil.launchWxApp(context)
                result.success(0)
            }
            "teaTrackEvent" -> {
                val params = call.arguments as Map<String, Any>
                MLogger.logDebug("ChannelBridge", "event=${params.getValue("event")}, params=${params["params"]}")
                // getValue throws if event is missing, and params must be a map; JSONObject copies
                // that map so the tracker receives a JSON object.
                TrackerManagerDelegator.teaTrackEvent(
                    params.getValue("event") as String,
                    params = JSONObject(params["params"] as Map<*, *>)
                )
                result.success(0)
            }
            "multiTrackEvent" -> {
                val params = call.arguments as Map<String, Any>
                MLogger.logDebug(
                    "ChannelBridge",
                    "event=${params.getValue("event")}, category=${params["category"]}, metric=${params["metric"]}, extra=${params["extra"]}"
                )
                // Same tracker call as teaTrackEvent, but with category, metric and extra, each of
                // which must be a map.
                TrackerManagerDelegator.teaTrackEvent(
                    params.getValue("event") as String,
                    category = JSONObject(params["category"] as Map<*, *>),
                    metric = JSONObject(params["metric"] as Map<*, *>),
                    extraLog = JSONObject(params["extra"] as Map<*, *>)
                )
                result.success(0)
            }
            "getResource" -> {
                val params = call.arguments as Map<String, Any>
                val resourceName = params["resourceName"]
                val resourceType = params["resourceType"]
                MLogger.logDebug("ChannelBridge", "resourceName=$resourceName, resourceType=$resourceType")
                // Only the ttf type is handled here.
                if (resourceType == "ttf") {
                    // The two listed names pick their own font resources; any other name falls
                    // back to R.font.normal.
                    val id = when(resourceName) {
                        "FZLanTYJW_Zhun" -> R.font.zhun
                        "FZLanTYJW_Cu" -> R.font.bold
                        else -> R.font.normal
                    }
                    // The raw font bytes go to Dart as a byte array, or as null if readStream
                    // fails.
                    val res = readStream(context.resources.openRawResource(id))
                    result.success(res)
                }
            }
            "getObjCdnList" -> {
                result.success(CDNConfigProviderDelegator.getDynamicCDNService().getObjCDNDomains())
            }
            "getRealUrl" -> {
                val params = call.arguments as Map<String, Any>
                val picShortUrl = params["picShortUrl"]
                MLogger.logWarn("ChannelBridge", "getRealUrl picShortUrl=$picShortUrl")
                // On any failure, including a non-String picShortUrl, Dart gets an empty string.
                try {
                    val url = ImageUrlBuilder.fetchWholeUrl(picShortUrl as String)
                    result.success(url)
                } catch (e: Throwable) {
                    MLogger.logWarn("ChannelBridge", "setCommentsVidState $e")
                    result.success("")
                }
            }
        }
    }

    // Reads the whole stream into memory; returns null if reading fails
    private fun readStream(inputStream: InputStream): ByteArray? {
        try {
            // The buffer is sized from available() and filled by a single read call.
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            return buffer
        } catch (e: IOException) {
            MLogger.logWarningWithThrowable("ChannelBridge", e.message, e)
        } finally {
            // Closing happens in finally, so the stream is closed whether the read succeeds or
            // throws.
            inputStream.close()
        }
        return null
    }

}
