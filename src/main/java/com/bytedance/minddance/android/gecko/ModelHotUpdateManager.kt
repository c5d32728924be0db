package com.bytedance.minddance.android.gecko

import com.bytedance.minddance.android.common.log.MLogger
import com.dallaren.android.appcontext.AppConfigDelegate
import java.io.File

/**
 * Offline resource packages by channel ("interactive", "interactive_voice", "ai_lab_model_android",
 * ...), each unpacked into its own folder under the app's files. autoCheckUpdate prepares that
 * root; the packages come from the resource-update service, which this build does not have.
 */
object ModelHotUpdateManager {
    private const val TAG = "ModelHotUpdateManager"

    private val rootDir: File
        get() = File(AppConfigDelegate.getContext().filesDir, "gecko")

    fun autoCheckUpdate() {
        val root = rootDir
        if (!root.exists() && !root.mkdirs()) {
            MLogger.logWarn(TAG, "cannot create ${root.path}")
            return
        }
        MLogger.logDebug(TAG, "channels present: ${root.list()?.joinToString() ?: ""}")
    }

    fun getDirPath(channel: String): String = File(rootDir, channel).path

    fun isCacheExist(channel: String): Boolean = File(rootDir, channel).list()?.isNotEmpty() == true
}
