// Stand-in for the in-house Fresco additions (not in served Fresco): caller context of a fetch that records the urls it was redirected through, by request index.
package com.facebook.net;

import java.util.HashMap;
import java.util.Map;

public class g {
    private final Map<String, Integer> requestIds = new HashMap<>();

    public void a(String url, int requestId) {
        requestIds.put(url, requestId);
    }

    public int a(String url) {
        Integer id = requestIds.get(url);
        return id == null ? -1 : id;
    }
}
