/*
 * Log settings with defaults: maxDirSize 40 MiB, perSize 2 MiB, and both hour limits at 2.
 */
package com.dallaren.android.log

import androidx.annotation.Keep

@Keep
data class ALogModel(
    val maxDirSize: Int = 40 * 1024 * 1024,
    val perSize: Int = 2 * 1024 * 1024,
    val uploadUserFeedbackLimitHour: Int = 2,
    val uploadCustomExceptionLimitHour: Int = 2,
)
