// Stand-in for the app updater SDK (not served): where the version check asks: the url and the common parameters.
package com.bytedance.app_updater.c;

import java.util.HashMap;
import java.util.Map;

public class a {
    String url;
    final Map<String, String> params = new HashMap<>();

    public a a(String url) {
        this.url = url;
        return this;
    }

    public a a(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
