/*
 * Records audio into a new timestamped .wav file and relays the recorder's events to an optional
 * Callback. startRecord prepares the file and starts AudioRecorder with this object as its
 * RecordCallback. After stopRecord, onStop chooses between onError and onFinish from the saved
 * file's size. releaseRecorder frees the recorder. Each method first asks the Robust PatchProxy
 * hook and returns early when a patch handles the call.
 */
package com.bytedance.minddance.android.er.course.interaction.g

import android.content.Context
import com.bytedance.minddance.android.common.device.CacheDirUtils
import com.bytedance.minddance.android.common.log.ExLog
import com.bytedance.minddance.android.er.course.interaction.g.RecordController.Callback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.log.LogDelegator
import com.ss.android.media.audio.config.AudioRecordConfig
import com.ss.android.e.audio.callback.RecordCallback
import com.ss.android.e.audio.record.AudioRecorder
import com.ss.android.e.audio.record.RecordErrorType
import java.io.File

class RecordController(private val context: Context, private val callback: Callback?) :
        RecordCallback {

    /**
     * Set only after recorder.start returns without throwing, so a failed start leaves the
     * previous file, or null, in place.
     */
    private var recordFile: File? = null

    private val recorder = AudioRecorder()

    fun startRecord() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 4415).isSupported) return

        val cacheDir = CacheDirUtils.getFolder("media/voice/")
        LogDelegator.d(
                RecordController.TAG,
                "startRecord cacheDir $cacheDir"
        )
        // Any error from file creation or recorder.start is logged and swallowed, and the callback
        // hears nothing in that case.
        try {
            // Named by the current time in milliseconds, so each start gets its own file in the
            // cache folder.
            val file = File(cacheDir, "${System.currentTimeMillis()}.wav")
            if (!file.exists()) {
                file.createNewFile()
            }
            val config = AudioRecordConfig(
                    bufferSize = 3840,/** 设置audio buffer大小 */
                    useCycleType = true,/** 是否使用循环模式 */
                    readFirstWhenStart = true, /** 是否在开始录音时读取已保存的内容读取 */
                    filePath = file.absolutePath /** 录制的音频路径 */
            )

            recorder.start(recordConfig = config, callback = this)
            recordFile = file

        } catch (e: Throwable) {
            LogDelegator.e(
                    RecordController.TAG,
                    e,
                    "File create error"
            )
        }
    }

    fun stopRecord() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 4416).isSupported) return
        recorder.stop()
    }

    /**
     * Raw buffers are ignored. Results reach the callback only through the start, volume, error
     * and stop events.
     */
    override fun onBufferPull(bytes: ByteArray) {
        if (PatchProxy.proxy(arrayOf<Any>(bytes), this, changeQuickRedirect, false, 4417).isSupported) return
    }

    override fun onBufferPull(data: String) {
        if (PatchProxy.proxy(arrayOf<Any>(data), this, changeQuickRedirect, false, 4418).isSupported) return
    }

    override fun onStop(reason: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(reason), this, changeQuickRedirect, false, 4419).isSupported) return
        // A null recordFile makes this test false, so onFinish then receives a null path.
        // File.length() is 0 for an empty or missing file, and either case is reported as an
        // error.
        if (recordFile?.length() == 0L) {
            callback?.onError("file empty")
            ExLog.e(TAG, "onEndRecord SYSTEMERROR")
        } else {
            ExLog.i(TAG, "onEndRecord")
            callback?.onFinish(recordFile?.absolutePath)
        }
    }

    override fun onError(errorType: RecordErrorType, message: String?, code: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(errorType, message, code), this, changeQuickRedirect, false, 4420).isSupported) return
        ExLog.i(TAG, "onError: $errorType, msg: $message")
        // The message may be null and is passed on unchanged.
        callback?.onError(message)
    }

    override fun onStart() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 4421).isSupported) return
        callback?.onStart()
    }

    override fun onVolumeChange(volume: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(volume), this, changeQuickRedirect, false, 4422).isSupported) return
        ExLog.d(TAG, "onVolumeChanged $volume")
        callback?.onVolume(volume)
    }

    fun releaseRecorder() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 4423).isSupported) return
        recorder.release()
    }

    companion object {
        private const val TAG = "RecordController"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    interface Callback {
        fun onStart()
        fun onVolume(volume: Int)
        fun onError(error: String?)
        fun onFinish(filePath:String?)
    }
}
