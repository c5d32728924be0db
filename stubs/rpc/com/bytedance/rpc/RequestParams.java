// Stand-in for the in-house RPC SDK (not served): per-request changes (headers, query, data, path) listeners may make.
package com.bytedance.rpc;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    /** Per section: bucket 0 holds removed keys, bucket 1 replaced values. */
    protected final Map<Integer, Map<String, String>> headerChanges = new HashMap<>();
    protected final Map<Integer, Map<String, String>> queryChanges = new HashMap<>();
    protected final Map<Integer, Map<String, String>> dataChanges = new HashMap<>();
    protected boolean enabled = true;
    protected boolean secure;
    protected Object extra;
    protected final String[] pathAndMethod = new String[2];
    protected String scheme;
    protected String host;
    protected String basePath;
    protected String uri;

    public RequestParams(Object owner) {
    }

    static Map<String, String> getChanges(Integer bucket, Map<Integer, Map<String, String>> section) {
        Map<String, String> m = section.get(bucket);
        return m == null ? new HashMap<String, String>() : m;
    }

    static void putChange(Map<Integer, Map<String, String>> section, String key, String value) {
        int bucket = value == null ? 0 : 1;
        Map<String, String> m = section.get(bucket);
        if (m == null) {
            m = new HashMap<>();
            section.put(bucket, m);
        }
        m.put(key, value);
        Map<String, String> other = section.get(1 - bucket);
        if (other != null) {
            other.remove(key);
        }
    }

    public void setPath(String path) {
        pathAndMethod[0] = path;
    }

    public void setMethod(String method) {
        pathAndMethod[1] = method;
    }

    public String getPath() {
        return pathAndMethod[0];
    }

    public String getMethod() {
        return pathAndMethod[1];
    }

    public void addHeader(String key, String value) {
        putChange(headerChanges, key, value);
    }

    public void putHeader(String key, String value) {
        addHeader(key, value);
    }

    public void addQuery(String key, String value) {
        putChange(queryChanges, key, value);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    /** Applies the recorded header and query changes to the given maps. */
    void applyTo(Map<String, String> headers, Map<String, String> queries) {
        apply(headerChanges, headers);
        apply(queryChanges, queries);
    }

    private static void apply(Map<Integer, Map<String, String>> section, Map<String, String> target) {
        for (String key : getChanges(0, section).keySet()) {
            target.remove(key);
        }
        target.putAll(getChanges(1, section));
    }

    @Override
    public String toString() {
        return "RequestParams{headers=" + headerChanges + ", queries=" + queryChanges + "}";
    }
}
