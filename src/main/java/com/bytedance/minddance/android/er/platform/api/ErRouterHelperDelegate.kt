/*
 * Forwards browser, home-tab and native-screen navigation to one implementation resolved on first
 * use of the singleton, passing arguments unchanged.
 */
package com.bytedance.minddance.android.er.platform.api

import android.content.Context
import com.bytedance.news.common.service.manager.a.a

object ErRouterHelperDelegate : IErRouterHelper {
    // Implementation registered with the service manager; fails fast when it is missing
    private val delegate = a.a(IErRouterHelper::class)!!

    override fun openBrowser(url: String, autoChangeBoe: Boolean) {
        return delegate.openBrowser(url, autoChangeBoe)
    }

    override fun openHome(tab: String?) {
        return delegate.openHome(tab)
    }

    /**
     * The Boolean is whatever the delegate reports; nothing is decided here.
     */
    override fun tryOpenNativeActivity(context: Context, url: String): Boolean
            = delegate.tryOpenNativeActivity(context, url)
}
