// Stand-in for the in-house common SDK's ROM helper (not served): tells a Flyme ROM and reports the ROM's display version.
package com.ss.android.common.util

import android.os.Build

object RomVersionUtils {
    @JvmStatic
    fun isFlyme(): Boolean = Build.DISPLAY?.contains("Flyme", ignoreCase = true) == true

    @JvmStatic
    fun getVersion(): String = Build.DISPLAY ?: ""
}
