/*
 * Opens the points page for a logged-in user, or the login route for anyone else.
 */
package com.bytedance.minddance.android.service.browser

import com.bytedance.minddance.android.common.config.AppUrls
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.router.i
import com.dallaren.android.appcontext.AppConfigDelegate

class PointsNavigator {

    companion object {

        fun openPointsPage(from: String? = null, isHideTitleBar: Boolean = false, block: ((Boolean) -> Unit)? = null) {
            if (UserInfoDelegate.isLogin()) {
                i.a(AppConfigDelegate.application, "//web/main").apply {
                    if (isHideTitleBar) {
                        // The hide_title_bar extra is added only when hiding is requested, so it
                        // is absent by default.
                        a("hide_title_bar", true)
                    }
                    // With isHideTitleBar true, the URL is the base URL plus the point-mall path
                    // with its prepage query. With false, it is the base URL plus the campaign
                    // points path.
                    a("url", "${AppUrls.getBaseUrl()}" + (if (isHideTitleBar) "/student/point-mall?ey_prepage=my_tab" else "/campaign/points/mine"))
                }.a()
            } else {
                // For logged-out users only the login route is built, and no URL or flag is set.
                i.a(AppConfigDelegate.application, "//login/main").a()
            }
        }
    }
}
