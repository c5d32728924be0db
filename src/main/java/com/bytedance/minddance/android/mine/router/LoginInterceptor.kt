/*
 * Decides whether the route held in a b_2 must wait for login and, if so, keeps hold of where it
 * was headed. needsLogin answers the check. The two-argument a builds a "//login/main" route
 * through i.a that carries the original target under the "oldUrl" and "oldParam" extras.
 * openPushScheme reads those same extra keys back from an activity's intent to resume. Every
 * method first offers the call to PatchProxy through the shared patchRedirect and skips its own
 * body when isSupported is true.
 */
package com.bytedance.minddance.android.mine.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.text.TextUtils
import com.bytedance.common.utility.h
import com.bytedance.minddance.android.app.service.ISchemeConfig
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.router.a.a
import com.bytedance.router.b_2
import com.bytedance.router.i
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LoginInterceptor() : a {
    override fun a(routeUri: b_2): Boolean {
        val patchProxy = PatchProxy.proxy(
            arrayOf(
                routeUri
            ), this, LoginInterceptor.patchRedirect, false, 8961
        )
        return if (patchProxy.isSupported) {
            patchProxy.result as Boolean
        } else {
            return this.needsLogin(routeUri)
        }
    }

    override fun a(context: Context, routeUri: b_2): Boolean {
        val patchProxy = PatchProxy.proxy(
            arrayOf(
                context,
                routeUri
            ), this, LoginInterceptor.patchRedirect, false, 8960
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        } else {
            h.c(
                TAG,
                "user not login , enter bind login page " + routeUri.a()
            )
            // The new route gets routeUri.d() and routeUri.e(), plus routeUri.a() and routeUri.h()
            // under "oldUrl" and "oldParam", the keys openPushScheme reads back; true is returned
            // after newRoute.a().
            val newRoute: com.bytedance.router.h = i.a(context, "//login/main")
            newRoute.a(routeUri.d(), routeUri.e())
            newRoute.a("oldUrl", routeUri.a())
            val oldParam: Parcelable? = routeUri.h()
            newRoute.a("oldParam", oldParam)
            newRoute.a()
            return true
        }
    }

    private fun needsLogin(routeUri: b_2): Boolean {
        val patchProxy = PatchProxy.proxy(
            arrayOf(
                routeUri
            ), this, LoginInterceptor.patchRedirect, false, 8962
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        } else {
            // Order matters. An empty route string or a logged-in user returns false before any
            // parsing. The need_login check also runs before the ignore list, so need_login=true
            // wins even for an ignored path. The match is exact, so need_login=TRUE does not force
            // login.
            try {
                val schema: String? = routeUri.c()
                if (TextUtils.isEmpty(schema)) {
                    return false
                }
                if (UserInfoDelegate.isLogin()) {
                    return false
                }
                val uri: Uri? = Uri.parse(schema)
                if (uri != null) {
                    val queryNeedLogin: String? = uri.getQueryParameter("need_login")
                    if ("true" == queryNeedLogin) {
                        return true
                    }
                    val host: String? = uri.getHost()
                    val path: String? = uri.getPath()
                    val key: String = "//" + host + path
                    val service: ISchemeConfig? = com.bytedance.news.common.service.manager.a.a.a(
                        ISchemeConfig::class
                    )
                    if (service != null) {
                        if (service.isIgnoreLogin(key)) {
                            return false
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception while parsing or looking up ISchemeConfig is printed and falls
                // through to true, like a route that no rule excused.
                e.printStackTrace()
            }
            return true
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        // Reopens the route saved before login, unless it targets a different user.
        fun openPushScheme(activity: Activity) {
            val patchProxy = PatchProxy.proxy(
                arrayOf<Any?>(activity),
                this,
                patchRedirect,
                false,
                8963
            )
            if (!patchProxy.isSupported) {
                val intent: Intent? = activity.getIntent()
                var oldIntent: Intent? = null
                if (intent != null) {
                    oldIntent = intent.getParcelableExtra("oldParam")
                }
                val realUri: String? = activity.getIntent()?.getStringExtra("oldUrl")
                // Without an "oldUrl" extra nothing further happens.
                if (realUri != null) {
                    val uri: Uri = Uri.parse(realUri)
                    val newUid: String? = uri.getQueryParameter("common_uid")
                    // A blank or absent common_uid lets the route start; otherwise it must equal
                    // the current uid as text. For example, common_uid=42 with a current uid of 7
                    // logs and returns before i.a is called.
                    if (!newUid.isNullOrBlank()) {
                        val currentUid: String = UserInfoDelegate.getUid().toString()
                        if (newUid != currentUid) {
                            h.c(
                                TAG,
                                "not start push scheme target uid=" + newUid + " current uid=" + currentUid
                            )
                            return
                        }
                    }
                    // Setting the extras class loader lets Parcelable values inside oldIntent be
                    // rebuilt with this app's classes before it is handed to newRoute.a.
                    oldIntent?.setExtrasClassLoader(LoginInterceptor::class.java.getClassLoader())
                    h.c(
                        TAG,
                        "start push scheme $realUri"
                    )
                    val newRoute: com.bytedance.router.h = i.a(activity, realUri)
                    newRoute.a(oldIntent)
                    newRoute.a()
                    return
                }
                return
            }
        }

        /**
         * The simple class name, passed as the first argument of each h.c call in this class.
         */
        private val TAG: String = LoginInterceptor::class.java.getSimpleName()
    }
}
