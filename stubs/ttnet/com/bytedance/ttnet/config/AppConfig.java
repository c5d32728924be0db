// Stand-in for the in-house TTNet SDK (not served): TTNet switches; c(boolean) sets and c() reads the Cronet switch; c(url) gives the URL to fetch.
package com.bytedance.ttnet.config;

import android.content.Context;

public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    private volatile boolean cronet;

    public static AppConfig a(Context context) {
        return INSTANCE;
    }

    public void c(boolean enabled) {
        cronet = enabled;
    }

    public boolean c() {
        return cronet;
    }

    /** TTNet's URL dispatch: with no dispatch rules here every URL keeps its host. */
    public String d(String url) {
        return url;
    }

    /** The URL the network layer fetches for the given one: no rewriting rules are configured here. */
    public String c(String url) {
        return url;
    }
}
