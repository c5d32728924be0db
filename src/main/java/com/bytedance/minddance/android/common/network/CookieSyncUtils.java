/*
 * Copies the cookies stored for the fixed API host onto a given URL in WebView's CookieManager,
 * and reports whether the URL's cookie string changed. This happens only in debug builds; release
 * builds and empty input return false.
 */
package com.bytedance.minddance.android.common.network;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dallaren.android.appcontext.AppConfigDelegate;
import com.dallaren.android.log.LogDelegator;

public class CookieSyncUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static boolean syncCookie(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, patchRedirect, true, 828);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!AppConfigDelegate.INSTANCE.isDebug()) {
            return false;
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            CookieManager cookieManager = CookieManager.getInstance();
            String originCookie = cookieManager.getCookie(url);
            String appCookies = cookieManager.getCookie("apihost.example");
            if (TextUtils.isEmpty(appCookies)) {
                return false;
            } else {
                cookieManager.setAcceptCookie(true);
                // Each ';'-separated piece is set on its own. For example, "a=1; b=2" yields "a=1"
                // and " b=2", with the leading space kept.
                String[] perCookies = appCookies.split(";");
                String[] cookies = perCookies;
                int count = perCookies.length;

                for (int index = 0; index < count; ++index) {
                    String perCookie = cookies[index];
                    cookieManager.setCookie(url, perCookie);
                }

                // flush exists only from API 21 on; on older levels the cookies are set but not
                // flushed here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cookieManager.flush();
                }

                String newCookie = cookieManager.getCookie(url);
                LogDelegator.INSTANCE.i("SyncCookieUtils", ".syncCookie: " + newCookie);
                // True only when the URL's cookie string differs from before; if the same cookies
                // were already present, this gives false even though setCookie ran.
                return !TextUtils.equals(originCookie, newCookie);
            }
        }
    }
}
