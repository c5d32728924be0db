/*
 * In admin mode only, turns on the video engine's log output and routes the video library's log
 * callbacks to LogDelegator; outside admin mode nothing is installed. Every callback writes at
 * debug level under one tag, whatever level it arrives with.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.InitTaskBase
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.ss.android.videoshop.entity.VideoEntity
import com.ss.android.videoshop.log.VideoLogger
import com.ss.ttvideoengine.utils.TTVideoEngineLog

@InitTask
class VideoLoggerInitTask : InitTaskBase() {

    override fun run() {
        if (AppConfigDelegate.isAdminMode()) {
            TTVideoEngineLog.turnOn(1, 1) // 视频播放器
            VideoLogger.setLogger(VideoLoggerCallback())
        }
    }

    /**
     * Debug, info and error all go to LogDelegator.d, so the original level is lost. Tag and
     * message are joined into one string, and a null prints as "null".
     */
    private class VideoLoggerCallback : VideoLogger.ILogCallback {
        override fun debug(tag: String?, msg: String?) {
            LogDelegator.d("ErVideoLogger", "$tag msg: $msg")
        }

        override fun logFlag(tag: String?, flag: Boolean) {
            // 这里暂时没有用到
        }

        override fun info(tag: String?, msg: String?) {
            LogDelegator.d("ErVideoLogger", "$tag msg: $msg")
        }

        override fun error(tag: String?, msg: String?) {
            LogDelegator.d("ErVideoLogger", "$tag msg: $msg")
        }

        /**
         * The entity is logged through its toString.
         */
        override fun reportVideoLog(entity: VideoEntity?, msg: String?) {
            LogDelegator.d("ErVideoLogger", "reportVideoLog $entity msg: $msg")
        }
    }
}
