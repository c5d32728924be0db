package com.bytedance.minddance.android.service.common.schema

import android.content.Context
import com.bytedance.minddance.android.common.navigation.openLink
import com.bytedance.router.i

/**
 * Opens a link handed to the app from outside: web links in the browser route, app links
 * (minddance://host/path?query, or //host/path) through the router. Returns false when the router
 * has no route for the link.
 */
object SchemaEntrance {

    fun openSchema(context: Context, url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        if (url.startsWith("http")) {
            openLink(context, url)
            return true
        }
        if (!i.a(url)) {
            return false
        }
        i.a(context, url).a()
        return true
    }
}
