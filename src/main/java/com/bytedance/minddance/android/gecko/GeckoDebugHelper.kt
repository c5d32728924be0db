package com.bytedance.minddance.android.gecko

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.bytedance.minddance.android.gecko.preload.store.WebPreloadStore

/** Debug page of the offline packages: each preload channel with its folder, or "none". */
object GeckoDebugHelper {

    @JvmStatic
    fun openDebugPage(activity: Activity) {
        val channels = WebPreloadStore.loadConfig()?.mapNotNull { it.geckoInfo?.geckoChannelName }
            ?.filter { it.isNotEmpty() }?.distinct() ?: emptyList()
        val lines = channels.map { "$it: ${ModelHotUpdateManager.getDirPath(it) ?: "none"}" }
        AlertDialog.Builder(activity).setTitle("geckox").setItems(lines.toTypedArray(), null).show()
    }
}
