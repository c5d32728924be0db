/*
 * Routes an action string. Null or empty actions are ignored. Strings starting with "http" open
 * the "//web/main" route with the URL as a parameter, and anything else is used as the route
 * itself, with each extraInfo entry added.
 */
package com.bytedance.minddance.android.common.navigation

import android.content.Context
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.router.i

fun openLink(context: Context, action: String?, extraInfo: Map<String, String>? = null) {
    MLogger.logDebug("openLink", "openLink: action:$action")
    val realAction = action ?: return
    if (realAction.isEmpty()) return
    // extraInfo is not applied to http links.
    if (realAction.startsWith("http")) {
        i.a(context, "//web/main")
            .a("url", realAction)
            .a("AUTO_CHANGE_BOE", false)
            .a()
    } else {
        MLogger.logDebug("openLink", realAction)
        i.a(context, realAction).also { builder ->
            extraInfo?.forEach { (key, value) ->
                builder.a(key, value)
            }
        }.a()
    }
}

/** openLink under the name its callers use, as LinkOpener.openLink(context, url). */
object LinkOpener {
    /**
     * Lets Java call LinkOpener.openLink without going through INSTANCE.
     */
    @JvmStatic
    fun openLink(context: Context, action: String?, extraInfo: Map<String, String>? = null) =
        com.bytedance.minddance.android.common.navigation.openLink(context, action, extraInfo)
}
