/*
 * Bridges DartCrashReporter's upload result to a ResultCallback. afterUpload writes code 0 on
 * success, or code -1 plus an errMsg on failure, into the map it was given, then passes that same
 * map to the callback.
 */
package com.valneren.flutter.defaultmonitor

import com.valneren.flutter.commonprotocol.ResultCallback
import com.bytedance.crash.UploadCallback

class ReportCallback constructor(map: HashMap<String, Any?>, callback: ResultCallback) :
    UploadCallback {
    private val map: HashMap<String, Any?>
    private val callback: ResultCallback
    override fun afterUpload(success: Boolean) {
        if (success) {
            map["code"] = 0
        } else {
            //上报失败，回传错误信息
            map["code"] = -1
            map["errMsg"] =
                "report dart eroor failed"
        }
        callback.onResult(map)
    }

    init {
        this.map = map
        this.callback = callback
    }
}
