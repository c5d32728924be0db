/*
 * Reads the session id for a URL from the WebView cookie store. It splits the cookie string on ';'
 * and then '=', and returns the value of the first pair whose trimmed name equals sessionid,
 * ignoring case. It returns an empty string when nothing matches or on any error.
 */
package com.bytedance.sdk.account.utils;

import android.text.TextUtils;
import android.webkit.CookieManager;

public final class SessionIdUtils {
    public static String getSessionId(String url) {
        String result = "";
        try {
            String cookie = CookieManager.getInstance().getCookie(url);
            if (!TextUtils.isEmpty(cookie)) {
                for (String part : cookie.split(";")) {
                    if (!TextUtils.isEmpty(part)) {
                        // Splitting on every '=' keeps only the text up to a second '=', e.g.
                        // "sessionid=ab=c" returns "ab". "sessionid=" splits to one element and is
                        // skipped.
                        String[] split = part.split("=");
                        if (split.length >= 2 && split[0] != null && split[0].trim().equalsIgnoreCase("sessionid")) {
                            return split[1];
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }
}
