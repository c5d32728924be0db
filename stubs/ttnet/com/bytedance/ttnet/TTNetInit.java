// Stand-in for the in-house TTNet SDK (not served): holds the app's TTNetDepend; the network itself is OkHttp.
package com.bytedance.ttnet;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class TTNetInit {
    private static volatile c_2 depend;
    private static volatile int firstRequestWaitTime;

    private TTNetInit() {
    }

    public static void setTTNetDepend(c_2 d) {
        depend = d;
    }

    public static void setFirstRequestWaitTime(int millis) {
        firstRequestWaitTime = millis;
    }

    public static void notifyColdStartFinish() {
    }

    public static void setInitOption(boolean option) {
    }

    /** Registers the app's API and monitor hooks; the HTTP client itself needs no start here. */
    public static void tryInit(Context context, android.app.Application application,
                               com.bytedance.frameworks.baselib.network.http.NetworkParams.ApiProcessHook<?> apiHook,
                               com.bytedance.frameworks.baselib.network.http.NetworkParams.MonitorProcessHook<?> monitorHook,
                               Object extra, boolean mainProcess) {
        com.bytedance.frameworks.baselib.network.http.NetworkParams.setApiProcessHook(apiHook);
        com.bytedance.frameworks.baselib.network.http.NetworkParams.setMonitorProcessHook(monitorHook);
        if (apiHook != null) {
            apiHook.onTryInit();
        }
    }

    public static void tryInitExtended(Context context, android.app.Application application,
                                       com.bytedance.frameworks.baselib.network.http.NetworkParams.ApiProcessHook<?> apiHook,
                                       com.bytedance.frameworks.baselib.network.http.NetworkParams.MonitorProcessHook<?> monitorHook,
                                       Object extra, boolean mainProcess, boolean extended) {
        tryInit(context, application, apiHook, monitorHook, extra, mainProcess);
    }

    /** The depend under its clear names; before the app sets one, a depend with no context and network on. */
    public static TTNetDepend getTTNetDepend() {
        final c_2 d = depend;
        return new TTNetDepend() {
            public void storeJsonValue(Context context, String key, String value, JSONObject configJson) {
                if (d != null) d.a(context, key, value, configJson);
            }

            public Context getContext() {
                return d == null ? null : d.b();
            }

            public String[] getHosts() {
                return d == null ? new String[0] : d.d();
            }

            public void flush() {
                if (d != null) d.i();
            }

            public String getHostSuffix() {
                return d == null ? "" : d.e();
            }

            public String getCdnHostSuffix() {
                return d == null ? "" : d.f();
            }

            public Map<String, String> getHeaders() {
                return d == null ? new HashMap<>() : d.g();
            }

            public Map<String, String> getCommonParams() {
                return d == null ? new HashMap<>() : d.l();
            }

            public String getChannel() {
                return d == null ? "" : d.h();
            }

            public int getIntValue(Context context, String key, int defaultValue) {
                return d == null ? defaultValue : d.a(context, key, defaultValue);
            }

            public String getStringValue(Context context, String key, String defaultValue) {
                return d == null ? defaultValue : d.a(context, key, defaultValue);
            }

            public ArrayList<String> getHostList() {
                return d == null ? new ArrayList<>() : d.j();
            }

            public int getVersionCode() {
                return d == null ? 0 : d.k();
            }

            public void putValues(Context context, Map<String, ?> configJson) {
                if (d != null) d.a(context, configJson);
            }

            public void putJson(Context context, JSONObject configJson) {
                if (d != null) d.a(context, configJson);
            }

            public void putJsonForKey(String key, JSONObject params) {
                if (d != null) d.a(key, params);
            }

            public boolean isNetworkEnabled() {
                return d == null || d.c();
            }
        };
    }
}
