// Stand-in for the in-house network stack (not served): bandwidth class (always UNKNOWN here).
package com.bytedance.frameworks.baselib.network.connectionclass;

public class ConnectionClassManager {
    private static final ConnectionClassManager INSTANCE = new ConnectionClassManager();

    public static ConnectionClassManager getInstance() {
        return INSTANCE;
    }

    public String getCurrentBandwidthQuality() {
        return "UNKNOWN";
    }
}
