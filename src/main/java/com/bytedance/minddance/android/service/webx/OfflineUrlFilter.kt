/*
 * Intercepts exactly when util d.a returns false for the app context; the url is ignored.
 */
package com.bytedance.minddance.android.service.webx

import com.dallaren.android.appcontext.AppConfigDelegate

class OfflineUrlFilter: UrlFilter {
    override fun shouldIntercept(url: String?): Boolean {
        return !com.ss.android.common.util.d.a(AppConfigDelegate.getContext())
    }
}
