package com.bytedance.minddance.android.smash.detection

/**
 * detection result
 */
interface BaseDetectResult<T> {

    /**
     * detected items
     */
    var detectionResult: List<T>

    /**
     * status for detection result
     */
    val status: Int

    /**
     * is stable for detection result
     */
    var isStable: Boolean

    /**
     * environment for detection result
     * @see DetectionResult.ENVIRONMENT_LIGHT
     * @see DetectionResult.ENVIRONMENT_OK
     * @see DetectionResult.ENVIRONMENT_TOOL
     */
    var environment: Int
}
