// Stand-in for the in-house TTNet SDK (not served): the TNC host-config bridge (no remote config here).
package com.bytedance.ttnet.tnc;

public class TNCManager {
    private static final TNCManager INSTANCE = new TNCManager();

    public static TNCManager getInstance() {
        return INSTANCE;
    }
}
