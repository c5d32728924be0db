package com.bytedance.minddance.android.common.properties

import android.content.Context

object ApkUtil {

    /** The installed version name cut to major.minor.patch, e.g. "2.3.1" for "2.3.1.5-beta". */
    fun getShortVersion(context: Context): String {
        val name = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: return ""
        return name.substringBefore('-').split('.').take(3).joinToString(".")
    }
}
