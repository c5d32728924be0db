package com.bytedance.minddance.android.er.platform.api

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface IErRouterHelper : IService {
    /**
     * The outcome is reported as a Boolean. openBrowser defaults autoChangeBoe to true.
     */
    fun tryOpenNativeActivity(context: Context, url: String): Boolean

    // Schema to open browser
    fun openBrowser(url: String, autoChangeBoe: Boolean = true)

    // Open the home page
    fun openHome(tab: String?)
}
