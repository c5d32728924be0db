// Stand-in for the in-house network stack (not served): bandwidth class (always UNKNOWN here).
package com.bytedance.frameworks.baselib.network.connectionclass;

public class CdnConnectionClassManager {
    private static final CdnConnectionClassManager INSTANCE = new CdnConnectionClassManager();

    public static CdnConnectionClassManager getInstance() {
        return INSTANCE;
    }

    public String getCurrentBandwidthQuality() {
        return "UNKNOWN";
    }
}
