/*
 * Wraps a SmashDetect detector: construction initializes it, loadModel reads model bytes through
 * SmashModelLoader and tunes parameters, detect runs frames through it, and release frees its
 * handle. The shared modelInitResult gates detection: frames reach the detector only after a load
 * returned 0, and otherwise callers get an empty result carrying that status.
 */
package com.bytedance.minddance.android.smash

import com.bytedance.minddance.android.smash.detection.DetectionResult
import com.bytedance.minddance.android.smash.model.SmashModelLoader
import com.dallaren.android.log.LogDelegator

class DetectManager {

    companion object {
        /**
         * Maps model ids to names for SmashModelLoader; 4 is the only entry, so loadModel does
         * nothing for any other id.
         */
        private val modelNames = mutableMapOf(4 to "tt_edu_device_detection")

        fun getModelNames(): Map<Int, String> {
            return modelNames
        }
    }

    private var smashDetect = SmashDetect()

    private var modelInitResult = -1;

    init {
        smashDetect.initialize()
        LogDelegator.d("DetectManager", "init")
    }

    fun loadModel(model: Int): Int {
        LogDelegator.d("DetectManager", "loadModel model=$model, modelInitResult=$modelInitResult")
        if (modelInitResult == 0) {
            return modelInitResult
        }
        val modelName = modelNames[model]
        if (modelName != null) {
            // The !! throws if the loader returns null, so a missing model fails here rather than
            // inside the detector.
            val modelBuffer: ByteArray = SmashModelLoader.loadModelBytes(modelName)!!
            // 4 is the device detection model
            modelInitResult = smashDetect.loadModel(
                4L, modelBuffer, modelBuffer.size
            )
            LogDelegator.d("DetectManager", "modelInitResult=$modelInitResult, size=${modelBuffer.size}")
            // Model 4 gets one extra parameter before the common ones below, and all of them are
            // set whatever status the load returned.
            if (model == 4) {
                val result = setDetectParam(15L, 1.0f)
                LogDelegator.d("DetectManager", "result=$result")
            }
            // Tune detection parameters once the model is loaded
            setDetectParam(11L, 5.0F)
            setDetectParam(13L, 5.0F)
            setDetectParam(12L, 1.0F)
            return modelInitResult
        }
        // An id missing from modelNames leaves the detector untouched and returns the current
        // status, which is -1 before any load.
        return modelInitResult
    }

    fun setDetectParam(key: Long, value: Float) {
        LogDelegator.d("DetectManager", "setDetectParam key=$key, value=$value")
        smashDetect.setParameter(key, value)
    }

    fun getSmashVersion(): String {
        LogDelegator.d("DetectManager", "getSmashVersion version=${smashDetect.GetVersion()}")
        return smashDetect.GetVersion()
    }

    fun detect(
        bytes: ByteArray,
        width: Int,
        height: Int,
        format: Int
    ): DetectionResult {
        var bytes = bytes
        //Exchange byte
        bytes = swapBytePairs(bytes, width, height)
        // Detection always uses type 4, the only model id in modelNames.
        return detectWithParams(bytes, width, height, format, 4)
    }

    /**
     * Works on a copy and swaps each byte pair after the first width*height bytes, leaving the
     * caller's array unchanged; for a 2x2 frame, [a b c d e f] becomes [a b c d f e].
     */
    private fun swapBytePairs(data: ByteArray, width: Int, height: Int): ByteArray {
        val newData = ByteArray(data.size)
        System.arraycopy(data, 0, newData, 0, data.size)
        val len = newData.size
        for (o in width * height until len) {
            if ((o + 1) % 2 == 0) {
                val temp: Byte = newData[o - 1]
                newData[o - 1] = newData[o]
                newData[o] = temp
            }
        }
        return newData
    }

    /**
     * 带配置参数计算
     */
    fun detectWithParams(
        bytes: ByteArray,
        width: Int,
        height: Int,
        format: Int,
        type: Int
    ): DetectionResult {
        val start = System.currentTimeMillis()
        if (modelInitResult == 0) {
            val detected = smashDetect.detect(
                bytes, type, width, height, format, 0
            )
            LogDelegator.d("DetectManager", "data=$detected, time=${System.currentTimeMillis() - start}")
            // A null from the detector falls through to the empty result, whose status is then 0.
            if (detected != null) {
                return detected
            }
        }
        val result = DetectionResult()
        result.status = modelInitResult
        return result
    }

    fun release() {
        LogDelegator.d("DetectManager", "release")
        smashDetect.releaseHandle()
    }
}
