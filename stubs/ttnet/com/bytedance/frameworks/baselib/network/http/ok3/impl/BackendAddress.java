// Stand-in for the in-house network stack (not served): where requests go. The setting is the system property
// "minddance.backend" (else the environment variable MINDDANCE_BACKEND), e.g. http://localhost:18080; requests to
// the app's placeholder hosts (*.example) are sent there with their path and query. "minddance.net.timeout.ms"
// sets the timeout (default 15000).
package com.bytedance.frameworks.baselib.network.http.ok3.impl;

import okhttp3.HttpUrl;

public final class BackendAddress {
    public static final String PROPERTY = "minddance.backend";
    public static final String DEFAULT = "http://localhost:18080";

    private BackendAddress() {
    }

    public static String base() {
        String v = System.getProperty(PROPERTY);
        if (v == null || v.isEmpty()) {
            v = System.getenv("MINDDANCE_BACKEND");
        }
        return v == null || v.isEmpty() ? DEFAULT : v;
    }

    public static long timeoutMillis() {
        try {
            return Long.parseLong(System.getProperty("minddance.net.timeout.ms", "15000"));
        } catch (NumberFormatException e) {
            return 15000;
        }
    }

    /** Maps a URL on a placeholder host (or with no host) onto the backend; other URLs stay. */
    public static String map(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        HttpUrl backend = HttpUrl.parse(base());
        if (backend == null) {
            return url;
        }
        if (parsed == null) {
            parsed = HttpUrl.parse(backend.toString().replaceAll("/$", "") + (url.startsWith("/") ? url : "/" + url));
            return parsed == null ? url : parsed.toString();
        }
        if (!parsed.host().endsWith(".example") && !parsed.host().equals(backend.host())) {
            return url;
        }
        return parsed.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build().toString();
    }
}
