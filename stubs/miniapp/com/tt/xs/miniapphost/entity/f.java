// Stand-in for the mini-app host SDK (not served): the ids and settings the host gives the SDK (built with f.a).
package com.tt.xs.miniapphost.entity;

import android.util.SparseArray;

import java.util.Locale;

public class f {
    public String appId;
    public String appName;
    public String versionCode;
    public String deviceId;
    public String updateVersionCode;
    public String version;
    public String channel;
    public String installId;
    public String userId;
    public String hostName;
    public SparseArray<String> urls;
    public Locale locale;
    public boolean appBundleEnabled;

    public static class a {
        private final f f = new f();

        public a a(String v) { f.appId = v; return this; }
        public a b(String v) { f.appName = v; return this; }
        public a c(String v) { f.versionCode = v; return this; }
        public a d(String v) { f.deviceId = v; return this; }
        public a e(String v) { f.updateVersionCode = v; return this; }
        public a f(String v) { f.version = v; return this; }
        public a g(String v) { f.channel = v; return this; }
        public a h(String v) { f.installId = v; return this; }
        public a i(String v) { f.userId = v; return this; }
        public a j(String v) { f.hostName = v; return this; }
        public a a(SparseArray<String> v) { f.urls = v; return this; }
        public a a(Locale v) { f.locale = v; return this; }
        public a a(boolean v) { f.appBundleEnabled = v; return this; }

        public f a() {
            return f;
        }
    }
}
