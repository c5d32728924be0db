/*
 * Settings whose defaults are 40 MiB maxDirSize, 2 MiB perSize and 2 for each hour limit.
 */
package com.ss.android.ex.setting.model

import androidx.annotation.Keep

@Keep
data class ALogModel(
    val maxDirSize: Int = 40 * 1024 * 1024,
    val perSize: Int = 2 * 1024 * 1024,
    val uploadUserFeedbackLimitHour: Int = 2,
    val uploadCustomExceptionLimitHour: Int = 2
)
