// Stand-in for the SmartRouter SDK: the route table from SmartRouter$$Mapping, the interceptors, and url parsing.
package com.bytedance.router;

import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class RouteTable {
    static final String TAG = "SmartRouter";
    /** The scheme of the app's links (its manifest's), before which the router puts a route given by path. */
    static final String SCHEME = "minddance";
    private static Map<String, String> routes;
    static final List<com.bytedance.router.a.a> interceptors = new CopyOnWriteArrayList<>();

    private RouteTable() {
    }

    static synchronized Map<String, String> routes() {
        if (routes == null) {
            routes = new HashMap<>();
            try {
                IMappingInitializer mapping = (IMappingInitializer)
                        Class.forName("com.bytedance.router.mapping.SmartRouter$$Mapping").newInstance();
                mapping.init(routes);
            } catch (Exception e) {
                Log.e(TAG, "no route mapping", e);
            }
        }
        return routes;
    }

    /** "minddance://home/main?x=1" and "//home/main" both give "//home/main". */
    static String routeKey(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        Uri uri = Uri.parse(url.startsWith("//") ? "route:" + url : url);
        String host = uri.getHost();
        if (host == null) {
            return url;
        }
        String path = uri.getPath();
        return "//" + host + (path == null ? "" : path);
    }

    static String activityFor(String url) {
        return routes().get(routeKey(url));
    }

    static Map<String, String> query(String url) {
        Map<String, String> params = new HashMap<>();
        if (url == null || !url.contains("?")) {
            return params;
        }
        Uri uri = Uri.parse(url.startsWith("//") ? "route:" + url : url);
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
