/*
 * Sets up Feedbacker only when remote settings enable it. run logs the uid, version code, aid, log
 * directory, device id and channel, then reads commonConfig from the settings object that e.a
 * returns for CommonConfigSettings. When the flag is on, Feedbacker is initialised with the
 * application, switched to the BOE or online domain, and given a FeedbackCommonInfo. That object
 * answers Feedbacker's later questions with the same values run logs.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.feedbackerlib.Feedbacker
import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.network.DebugUtils
import com.bytedance.minddance.android.common.settings.remote.CommonConfigSettings
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.news.common.settings.e
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.appcontext.AppConfigDelegate
import com.ss.android.agilelogger.ALog

@InitTask
class FeedbackerInitTask : d() {


    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }


    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 6398).isSupported) {
            return
        }
        // This message is only for the log; the values are read again separately by
        // FeedbackCommonInfo.
        MLogger.logDebug("FeedbackerInitTask", "FeedbackerInitTask.run uid=" + UserInfoDelegate.getUid() + ",UpdateVersionCode=" + AppConfigDelegate.getUpdateVersionCode() + ',' + "aid=" + AppConfigDelegate.getAid() + ",logDirPath=" + ALog.a?.h() + ",deviceId=" + AppConfigDelegate.getServerDeviceId() + ',' + "channel=" + AppConfigDelegate.getChannel())
        // The result of e.a is cast to CommonConfigSettings, so a value of any other type throws
        // here.
        val commonConfig = (e.a(CommonConfigSettings::class.java) as CommonConfigSettings).commonConfig
        var feedbackerEnable = false
        // A null commonConfig or a null feedbackerEnable both leave the flag false, so Feedbacker
        // is not set up at all.
        if (commonConfig != null) {
            feedbackerEnable = commonConfig.feedbackerEnable ?: false
        }
        MLogger.logDebug("FeedbackerInitTask", "feedbackerEnable=" + feedbackerEnable)
        if (feedbackerEnable) {
            Feedbacker.init(AppConfigDelegate.application)
            // The domain is chosen once here; a later change to DebugUtils.isBoeEnabled has no
            // effect until this task runs again.
            if (DebugUtils.isBoeEnabled()) {
                Feedbacker.switchToBoeDomain()
            } else {
                Feedbacker.switchToOnlineDomain()
            }
            // Set only after init and the domain choice, and only in the enabled branch.
            Feedbacker.setIFeedbackCommonInfo(FeedbackCommonInfo())
        }
    }

    /**
     * Each getter first asks PatchProxy; when isSupported is true, it casts the proxy's result to
     * the return type and skips the log and the lookup. Otherwise it logs the value and returns it
     * freshly from the delegates, so the values are read on every call, not cached.
     */
    internal class FeedbackCommonInfo : Feedbacker.IFeedbackCommonInfo {

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }


        override fun getAid(): Int {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 6401)
            if (result.isSupported) {
                // A proxy result that is not an Int makes this cast throw.
                return result.result as Int
            } else {
                MLogger.logDebug("FeedbackerInitTask", "aid=" + AppConfigDelegate.getAid())
                return AppConfigDelegate.getAid()
            }
        }

        override fun getUserId(): String? {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 6400)
            if (result.isSupported) {
                return result.result as String
            } else {
                MLogger.logDebug("FeedbackerInitTask", "uid=" + UserInfoDelegate.getUid())
                // The uid is converted with toString, so Feedbacker receives it as text.
                return UserInfoDelegate.getUid().toString()
            }
        }

        override fun getUpdateVersionCode(): String {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 6399)
            if (result.isSupported) {
                return result.result as String
            } else {
                MLogger.logDebug("FeedbackerInitTask", "UpdateVersionCode=" + AppConfigDelegate.getUpdateVersionCode())
                return AppConfigDelegate.getUpdateVersionCode().toString()
            }
        }

        override fun getDid(): String {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 6403)
            if (result.isSupported) {
                return result.result as String
            } else {
                val serverDeviceId = AppConfigDelegate.getServerDeviceId()
                MLogger.logDebug("FeedbackerInitTask", "deviceId=$serverDeviceId")
                // A null device id is returned as "", because the return type is not nullable.
                return serverDeviceId ?: ""
            }
        }

        override fun getChannel(): String {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 6404)
            if (result.isSupported) {
                return result.result as String
            } else {
                MLogger.logDebug("FeedbackerInitTask", "channel=" + AppConfigDelegate.getChannel())
                return AppConfigDelegate.getChannel()
            }
        }

        override fun getALogFilesDir(): String? {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 6402)
            if (result.isSupported) {
                return result.result as String
            } else {
                MLogger.logDebug("FeedbackerInitTask", "logDirPath=" + ALog.a?.h())
                // A null result from the lookup becomes "", even though the declared return type
                // would also allow null.
                return ALog.a.h() ?: ""
            }
        }

        /**
         * No click listener is supplied; the same holds for the upload-failure listener below.
         */
        override fun getOnFeedbackClickListener(): Feedbacker.b? {
            return null
        }

        override fun getOnMediasUploadFailedListener(): Feedbacker.c? {
            return null
        }
    }
}
