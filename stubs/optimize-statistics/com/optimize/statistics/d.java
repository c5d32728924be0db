// Stand-in for the image statistics SDK (not served): where the app registers to hear of image loads.
package com.optimize.statistics;

import org.json.JSONObject;

public final class d {
    private static volatile i listener;

    private d() {
    }

    public static void a(i l) {
        listener = l;
    }

    static void report(String uri, JSONObject record) {
        i l = listener;
        if (l != null) {
            l.a(true, uri, record);
        }
    }
}
