/*
 * A Runnable that flushes the ALog buffer to file and then sleeps one second so the write can
 * land. After that it asks AlogUploader to upload from the configured log directory for the given
 * time range. The outcome goes into the caller's shared result map, which is then passed to the
 * callback. A flush failure reports code -1 with an errMsg and skips the upload; otherwise code 0
 * is reported once uploadAlog returns.
 */
package com.valneren.flutter.defaultmonitor

import com.valneren.flutter.commonprotocol.ResultCallback
import com.bytedance.framwork.core.monitor.AlogUploader
import com.ss.android.agilelogger.ALog

class AlogUploadTask constructor(
    map: HashMap<String, Any?>, callback: ResultCallback,
    startTime: Long, endTime: Long,
    logPath: String?
) :
    Runnable {
    private val map: HashMap<String, Any?>
    private val callback: ResultCallback
    private val startTime: Long
    private val endTime: Long
    private val logPath: String?
    override fun run() {
        try {
            ALog.flush() //flush alog buffer
            ALog.flushToFile()
            // 等待日志写入文件
            Thread.sleep(1000)
        } catch (e: Exception) {
            val errorInfo = "[uploadAlogInternal] Error in flush Alog to file!"
            ALog.logError(TAG, errorInfo, e)
            map["code"] = -1
            map["errMsg"] =
                errorInfo
            callback.onResult(map)
            return
        }
        // Both bounds use integer division by 1000, so 1500999 becomes 1500.
        AlogUploader.uploadAlog(
            ALog.sConfig.getLogDirPath(), startTime / 1000, endTime / 1000,
            logPath, null
        )
        map["code"] = 0
        callback.onResult(map)
    }

    init {
        this.map = map
        this.callback = callback
        this.startTime = startTime
        this.endTime = endTime
        this.logPath = logPath
    }

    companion object {
        private const val TAG = "ContentValues"
    }
}
