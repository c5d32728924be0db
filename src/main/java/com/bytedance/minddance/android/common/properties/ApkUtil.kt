package com.bytedance.minddance.android.common.properties

import android.content.Context
import com.dallaren.android.appcontext.AppConfigDelegate

object ApkUtil {

    /**
     * The installed version name cut to major.minor.patch, e.g. "2.3.1" for "2.3.1.5-beta"; without one in the package,
     * the app's own (its configs' MD_VERSION_NAME).
     */
    fun getShortVersion(context: Context): String {
        val name = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: AppConfigDelegate.getVersionName()
        return name.substringBefore('-').split('.').take(3).joinToString(".")
    }
}
