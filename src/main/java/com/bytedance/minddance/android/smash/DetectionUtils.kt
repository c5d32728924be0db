/*
 * Turns a capture-environment bitmask (1 over-exposed, 2 under-exposed, 4 no mat, 8 occlusion, as
 * the log lists them) into a result code, and tests single flags.
 */
package com.bytedance.minddance.android.smash

import com.dallaren.android.log.LogDelegator

/**
 * 定义当前环境是否满足使用生产工具拍摄的条件
 */
object DetectionUtils {
    private const val ENVIRONMENT_OK = 3
    private const val ENVIRONMENT_LIGHT = 1
    private const val ENVIRONMENT_TOOL = 2
    private const val ENVIRONMENT_BOTH = -1

    /**
     * Checks run in order: 1 to 3 gives 1, exactly one of bits 4, 8 or 16 set gives 2, other
     * values from 1 to 28 give -1, -1 gives 3, and anything else gives -1; for example, 8 returns
     * 2 while 12 returns -1.
     */
    fun classifyEnvironment(mode: Int): Int {
        var code = ENVIRONMENT_OK
        LogDelegator.d("DetectionUtils", "environment $mode，OVER_EXPOSED=1, UNDER_EXPOSED=2, NO_MAT=4, OCCLUSION=8")
        if (ENVIRONMENT_LIGHT <= mode && 3 >= mode) {
            LogDelegator.d("DetectionUtils", "ENVIRONMENT_LIGHT")
            code = ENVIRONMENT_LIGHT
        } else if (4 == mode and 0x1C || 8 == mode and 0x1C || 16 == mode and 0x1C) {
            LogDelegator.d("DetectionUtils", "ENVIRONMENT_TOOL  ${mode and 0x1C}")
            code = ENVIRONMENT_TOOL
        } else if (ENVIRONMENT_LIGHT <= mode && 28 >= mode) {
            LogDelegator.d("DetectionUtils", "ENVIRONMENT_BOTH")
            code = ENVIRONMENT_BOTH
        } else if (mode == -1) {
            LogDelegator.d("DetectionUtils", "ENVIRONMENT_OK")
        } else {
            LogDelegator.d("DetectionUtils", "ENVIRONMENT_BOTH")
            code = ENVIRONMENT_BOTH
        }
        return code;
    }

    /**
     * These helpers test bits of the raw mode, not the code that classifyEnvironment returns.
     */
    fun hasOcclusion(environment: Int): Boolean {
        return environment and 8 == 8
    }

    fun hasNoMat(environment: Int): Boolean {
        return environment and 4 == 4
    }

    fun isUnderExposed(environment: Int): Boolean {
        return environment and 2 == 2
    }

    fun isOverExposed(environment: Int): Boolean {
        return environment and 1 == 1
    }
}
