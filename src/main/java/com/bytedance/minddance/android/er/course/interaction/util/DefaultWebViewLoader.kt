package com.bytedance.minddance.android.er.course.interaction.util

import com.bytedance.minddance.android.service.webx.UrlFilter
import com.dallaren.android.appcontext.AppConfigDelegate

/**
 * Lesson pages: without a network the error page shows, unless the page's offline copy is on
 * disk.
 */
class DefaultWebViewLoader : UrlFilter {
    override fun shouldIntercept(url: String?): Boolean {
        if (com.ss.android.common.util.d.a(AppConfigDelegate.getContext())) return false
        val file = url?.let { H5Checker.getResult(it)?.file }
        return file == null || !file.exists()
    }
}
