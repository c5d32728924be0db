// Stand-in for the AppLog SDK: the obfuscated network params helper r (common params on urls and maps,
// custom header fields).
package com.ss.android.common.applog;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public final class r {
    private r() {
    }

    /** A custom field of the header every report carries. */
    public static void a(String key, String value) {
        AppLogHeader.putCustomField(key, value);
    }

    /** The url with the common params (ids, aid) appended; with withOther, the custom header fields too. */
    public static String a(String url, boolean withOther) {
        if (url == null) {
            return null;
        }
        Map<String, String> params = new LinkedHashMap<>();
        a(params, withOther);
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /** Puts the common params into params; with withOther, the custom header fields too. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(Map params, boolean withOther) {
        if (params == null) {
            return;
        }
        Map<String, String> common = new LinkedHashMap<>();
        t.a(common);
        params.putAll(common);
        if (withOther) {
            for (Map.Entry<String, Object> entry : AppLog.header.entrySet()) {
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }
}
