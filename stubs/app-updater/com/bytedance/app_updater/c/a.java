// Stand-in for the app-updater SDK (not served): where the check goes: the URL and the common query parameters.
package com.bytedance.app_updater.c;

import java.util.LinkedHashMap;
import java.util.Map;

public class a {
    String url;
    final Map<String, String> params = new LinkedHashMap<>();

    public a a(String url) { this.url = url; return this; }
    public a a(Map<String, String> params) { if (params != null) this.params.putAll(params); return this; }
    public String b() { return url; }
    public Map<String, String> c() { return params; }
}
