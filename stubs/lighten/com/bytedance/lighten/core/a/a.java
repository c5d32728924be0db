// Stand-in for the lighten image loader (not served): a list of candidate urls for one image, tried in order.
package com.bytedance.lighten.core.a;

import java.util.ArrayList;
import java.util.List;

public class a {
    private final List<String> urls;

    public a(List<String> urls) {
        this.urls = urls == null ? new ArrayList<String>() : new ArrayList<String>(urls);
    }

    public List<String> getUrls() {
        return urls;
    }
}
