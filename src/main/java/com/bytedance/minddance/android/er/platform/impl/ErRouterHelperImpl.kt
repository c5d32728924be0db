/*
 * Singleton IErRouterHelper implementation that opens in-app pages by route path and decides how
 * to open an arbitrary URL. tryOpenNativeActivity first tries the router for URLs with the
 * minddance scheme, then falls back to an implicit Intent built from the same URI. It returns true
 * only after one of these paths reaches its launch call, and false otherwise.
 */
package com.bytedance.minddance.android.er.platform.impl

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bytedance.minddance.android.er.platform.api.IErRouterHelper
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.bytedance.router.i
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.ss.android.common.util.k
import kotlin.jvm.JvmStatic

object ErRouterHelperImpl : IErRouterHelper {
    @JvmStatic
    @ServiceImplFactory
    fun getInst(): ErRouterHelperImpl = this

    const val SCHEMA = "minddance"

    override fun openBrowser(url: String, autoChangeBoe: Boolean) {
        i.a(AppConfigDelegate.getApplication(), "//web/main")
            .a("url", url)
            .a("AUTO_CHANGE_BOE", autoChangeBoe)
            .a()
    }

    override fun openHome(tab: String?) {
        i.a(AppConfigDelegate.getApplication(), "//home/main").a()
    }

    override fun tryOpenNativeActivity(context: Context, url: String): Boolean {
        try {
            val uri = Uri.parse(url)
            if (SCHEMA == uri.scheme) {
                try {
                    // When i.a(url) returns false for a minddance URL, the method returns false at
                    // once and never tries the Intent fallback.
                    if (!i.a(url)) {
                        return false
                    }
                    i.a(context, url).a()
                    return true
                } catch (e: Exception) {
                    // An exception on the router path is logged and control falls through to the
                    // Intent fallback, so a minddance URL whose route throws may still open
                    // through an Intent.
                    LogDelegator.w("Exception", "Exception", e)
                }
            }
            val intent = Intent()
            intent.data = uri
            // NEW_TASK lets the activity start when context is not an Activity, for example the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The intent starts only when k.a(context, intent) returns true; otherwise the method
            // ends by returning false.
            if (k.a(context, intent)) {
                intent.putExtra("url", url)
                context.startActivity(intent)
                return true
            }
        } catch (e: Exception) {
            // Any exception, for example startActivity throwing, is logged and ends in the false
            // return below.
            LogDelegator.w("Exception", "Exception", e)
        }
        return false
    }
}
