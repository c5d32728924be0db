// Stand-in for the in-house TTNet SDK (not served): TTNetDepend under its obfuscated names.
package com.bytedance.ttnet;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public interface c_2 {
    void a(Context context, String key, String value, JSONObject configJson);

    Context b();

    boolean c();

    /** Whether the network plugin is installed: what c() answers. */
    default boolean isNetworkEnabled() {
        return c();
    }

    String[] d();

    String e();

    String f();

    Map<String, String> g();

    String h();

    void i();

    ArrayList<String> j();

    int k();

    Map<String, String> l();

    int a(Context context, String key, int defaultValue);

    String a(Context context, String key, String defaultValue);

    void a(Context context, Map<String, ?> values);

    void a(Context context, JSONObject configJson);

    void a(String key, JSONObject params);
}
