// Stand-in for the SmartRouter SDK: the query parameters of a url.
package com.bytedance.router.utils;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class UriParser {
    private UriParser() {
    }

    public static Map<String, String> parseParams(String url) {
        Map<String, String> params = new HashMap<>();
        if (url == null) {
            return params;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return params;
        }
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
