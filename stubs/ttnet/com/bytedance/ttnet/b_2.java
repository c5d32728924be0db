// Stand-in for the in-house TTNet SDK (not served): a() answers why Cronet failed to start; requests go
// through OkHttp here, so Cronet never starts and there is no failure to tell.
package com.bytedance.ttnet;

public final class b_2 {
    private b_2() {
    }

    public static String a() {
        return null;
    }
}
