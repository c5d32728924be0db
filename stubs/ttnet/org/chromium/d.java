// Stand-in for TTNet's Cronet depend manager (not served): keeps the app's depend adapter (Cronet is not used).
package org.chromium;

public final class d {
    private static final d INSTANCE = new d();
    private volatile com.bytedance.ttnet.b.a adapter;

    public static d a() {
        return INSTANCE;
    }

    public void setAdapter(com.bytedance.ttnet.b.a adapter) {
        this.adapter = adapter;
    }
}
