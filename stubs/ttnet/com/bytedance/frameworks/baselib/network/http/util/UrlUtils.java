// Stand-in for the in-house network stack (not served): splits a URL into base and path, the query into a map.
package com.bytedance.frameworks.baselib.network.http.util;

import android.util.Pair;

import java.net.URI;
import java.net.URLDecoder;
import java.util.Map;

public final class UrlUtils {
    private UrlUtils() {
    }

    /** ("scheme://host[:port]", "/path") for url, with its query parameters put into query. */
    public static Pair<String, String> parseUrl(String url, Map<String, String> query) throws Exception {
        URI uri = new URI(url);
        String base = uri.getScheme() + "://" + uri.getRawAuthority();
        String raw = uri.getRawQuery();
        if (raw != null && query != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                query.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        String path = uri.getRawPath();
        return new Pair<>(base, path == null || path.isEmpty() ? "/" : path);
    }
}
