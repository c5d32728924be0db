// Stand-in for TTNet's Cronet depend manager (not served): keeps the app's depend adapter (Cronet is not used).
package org.chromium;

public final class c {
    private static final c INSTANCE = new c();
    private volatile com.bytedance.ttnet.b.a adapter;

    public static c a() {
        return INSTANCE;
    }

    public void a(com.bytedance.ttnet.b.a adapter) {
        this.adapter = adapter;
    }
}
