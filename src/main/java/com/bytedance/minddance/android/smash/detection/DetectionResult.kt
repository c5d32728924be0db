package com.bytedance.minddance.android.smash.detection

import com.google.gson.Gson

/**
 * detection result holding the detected device items
 */
data class DetectionResult(override var status: Int = ANDROID_UNKNOWN,
                           override var isStable: Boolean = true,
                           override var environment: Int = ENVIRONMENT_BOTH,
                           override var detectionResult: List<DeviceCategoryItem> = listOf()) : BaseDetectResult<DeviceCategoryItem> {

    /**
     * Environment values are bit flags: LIGHT is 1, TOOL is 2, and OK is both, 3. The default -1
     * has every bit set, so it already contains both flags.
     */
    companion object {

        /**
         * detect status: unknown
         */
        const val ANDROID_UNKNOWN = -10001

        /**
         * detect status: model not found
         */
        const val ANDROID_MODEL_NOT_FOUND = -10002

        /**
         * detect status: crash
         */
        const val ANDROID_PROGRESS_CRASH = -10003

        /**
         * detect environment flag: light
         */
        const val ENVIRONMENT_LIGHT = 1

        /**
         * detect environment flag: tool
         */
        const val ENVIRONMENT_TOOL = 1 shl 1

        /**
         * detect environment is ok: both flags set
         */
        const val ENVIRONMENT_OK = ENVIRONMENT_LIGHT.or(ENVIRONMENT_TOOL)

        /**
         * default environment for detection result
         */
        const val ENVIRONMENT_BOTH = -1
    }

    /**
     * Renders the whole result, including the nested items, as JSON.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
