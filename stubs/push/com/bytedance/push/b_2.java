// Stand-in for the push SDK (not served): push is a device/service channel not on this host; it keeps the settings, and a received message (onMessage) goes to the app's intent factory.
package com.bytedance.push;

import java.util.HashMap;
import java.util.Map;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private final Map<String, String> header = new HashMap<>();
    private boolean debugLog;
    private Configuration configuration;

    public static b_2 a() {
        return INSTANCE;
    }

    public void a(Map<String, String> commonHeader, boolean debugLog) {
        header.clear();
        if (commonHeader != null) {
            header.putAll(commonHeader);
        }
        this.debugLog = debugLog;
    }

    public void a(Configuration configuration) {
        this.configuration = configuration;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    /** a push message arrived: the app's factory opens it */
    public void onMessage(int pushType, PushBody body) {
        if (configuration != null && configuration.intentFactory != null) {
            configuration.intentFactory.a(configuration.application, pushType, body);
        }
    }
}
