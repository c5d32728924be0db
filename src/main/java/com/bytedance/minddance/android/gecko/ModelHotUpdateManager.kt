package com.bytedance.minddance.android.gecko

import com.bytedance.minddance.android.gecko.preload.helper.WebDataPreloadDelegate
import com.bytedance.minddance.android.gecko.preload.store.WebPreloadStore
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import java.io.File

/**
 * Offline packages (H5 resources, voice and Smash models) kept per gecko channel under one root
 * folder. A channel is usable once its folder exists; the hot-update server is not part of this
 * build, so a check reads what the folder holds and reports the outcome to the preload observer.
 */
object ModelHotUpdateManager {

    private const val TAG = "ModelHotUpdateManager"
    private const val ROOT_DIR = "gecko_offline"

    private fun rootDir(): File = File(AppConfigDelegate.context.filesDir, ROOT_DIR)

    /** Folder of the channel's package, or null while the channel has none. */
    @JvmStatic
    fun getDirPath(channel: String): String? =
        File(rootDir(), channel).takeIf { channel.isNotEmpty() && it.isDirectory }?.absolutePath

    /** True when the channel's folder holds at least one file. */
    @JvmStatic
    fun isCacheExist(channel: String): Boolean =
        getDirPath(channel)?.let { File(it).list()?.isNotEmpty() } ?: false

    /**
     * Makes sure the root and the folder of every channel named in the preload config exist, then
     * reports whether the check went through.
     */
    @JvmStatic
    fun autoCheckUpdate() {
        val root = rootDir()
        val ok = root.isDirectory || root.mkdirs()
        WebPreloadStore.loadConfig()?.mapNotNull { it.geckoInfo?.geckoChannelName }
            ?.filter { it.isNotEmpty() }
            ?.forEach { File(root, it).mkdirs() }
        LogDelegator.d(TAG, "autoCheckUpdate root=${root.absolutePath} ok=$ok")
        WebDataPreloadDelegate.updateGeckoUpdateResult(ok)
    }
}
