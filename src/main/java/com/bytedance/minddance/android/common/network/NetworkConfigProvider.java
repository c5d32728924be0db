/*
 * Supplies the network library's configuration through the c_2 interface from a lazily created
 * singleton. It returns the application context, fixed host names and numbers, and two
 * host-to-label maps. It also passes the library's event callbacks on to t.a and b.a, its monitor
 * logs to the IMonitor service, and its key-value reads and writes to MultiProcessSharedProvider.
 * Methods with work to do first let PatchProxy replace them; the constant ones return their values
 * directly.
 */
package com.bytedance.minddance.android.common.network;

import android.content.Context;

import com.bytedance.minddance.android.common.component.MultiProcessSharedProvider;
import com.bytedance.ttnet.c_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dallaren.android.appcontext.AppConfigDelegate;
import com.ss.android.common.applog.t;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class NetworkConfigProvider implements c_2 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * volatile so that the double-checked creation in getInstance makes a fully built object
     * visible to other threads.
     */
    private static volatile NetworkConfigProvider instance;

    public static NetworkConfigProvider getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 829);
        if (result.isSupported) {
            return (NetworkConfigProvider) result.result;
        } else {
            if (instance == null) {
                synchronized (NetworkConfigProvider.class) {
                    // Checked again under the class lock, so two threads that both pass the first
                    // check still create only one instance.
                    if (instance == null) {
                        instance = new NetworkConfigProvider();
                    }
                }
            }

            return instance;
        }
    }

    private NetworkConfigProvider() {
    }

    @Override
    public Context b() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 830);
        return (Context) (result.isSupported ? (Context) result.result : AppConfigDelegate.INSTANCE.getApplication());
    }

    @Override
    public boolean c() {
        return true;
    }

    @Override
    public String h() {
        return "apihost.example";
    }

    @Override
    public int k() {
        return 2624;
    }

    @Override
    public String e() {
        return ".apihost.example";
    }

    @Override
    public String f() {
        return ".statichost.example";
    }

    @Override
    public String[] d() {
        return new String[]{"dm.newshost.example", "dm.corphost.example", "dm.statichost.example"};
    }

    @Override
    public Map<String, String> g() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 839);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        } else {
            // A LinkedHashMap keeps the host entries in the order they are put here; each host
            // maps to a short label.
            Map<String, String> commonHosts = new LinkedHashMap();
            commonHosts.put("ib.apihost.example", "i");
            commonHosts.put("security.apihost.example", "si");
            commonHosts.put("isub.apihost.example", "isub");
            commonHosts.put("ichannel.apihost.example", "ichannel");
            commonHosts.put("log.apihost.example", "log");
            commonHosts.put("mon.apihost.example", "mon");
            return commonHosts;
        }
    }

    @Override
    public ArrayList<String> j() {
        // Returns null rather than an empty list, so callers of j() must handle null.
        return null;
    }

    @Override
    public Map<String, String> l() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 840);
        if (result.isSupported) {
            return (Map<String, String>) result.result;
        } else {
            Map<String, String> headers = new HashMap();
            headers.put("httpdns", "dig.dnshost.example");
            headers.put("netlog", "crash.apihost.example");
            return headers;
        }
    }

    @Override
    public void a(Context context, String key, String value, JSONObject extra) {
        if (!PatchProxy.proxy(new Object[]{context, key, value, extra}, this, patchRedirect, false, 831).isSupported) {
            // A null extra takes the three-argument call. Otherwise the event goes out with the
            // "umeng" category, zero for both numeric fields, and extra attached.
            if (extra == null) {
                t.a(context, key, value);
            } else {
                t.a(context, "umeng", key, value, 0L, 0L, extra);
            }

        }
    }

    @Override
    public void a(Context context, JSONObject extra) {
        if (!PatchProxy.proxy(new Object[]{context, extra}, this, patchRedirect, false, 832).isSupported) {
            // Sends a fixed event name with an empty label and zero numeric values; only the extra
            // JSON varies.
            com.ss.android.common.b.b.a(context, "get_domain_stat", "", 0L, 0L, extra);
        }
    }

    @Override
    public void i() {
    }

    @Override
    public void a(String key, JSONObject json) {
        if (!PatchProxy.proxy(new Object[]{key, json}, this, patchRedirect, false, 835).isSupported) {
            // Looks up the IMonitor implementation through d.a and hands it the key and JSON
            // unchanged.
            com.bytedance.news.common.service.manager.d.a(IMonitor.class).monitorLogSend(key, json);
        }

    }

    @Override
    public int a(Context context, String key, int defValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, defValue}, this, patchRedirect, false, 836);
        // Reads the same store that a(Context, Map) writes to, returning defValue when the key is
        // absent.
        return result.isSupported ? (Integer) result.result : MultiProcessSharedProvider.getShared(context).getInt(key, defValue);
    }

    @Override
    public String a(Context context, String key, String defValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, defValue}, this, patchRedirect, false, 837);
        return (String) (result.isSupported ? (String) result.result : MultiProcessSharedProvider.getShared(context).getString(key, defValue));
    }

    @Override
    public void a(Context context, Map<String, ?> values) {
        if (!PatchProxy.proxy(new Object[]{context, values}, this, patchRedirect, false, 838).isSupported) {
            // Any Throwable from getting the editor, writing or committing is swallowed, so the
            // caller is never told that a write failed.
            try {
                MultiProcessSharedProvider.Editor editor = MultiProcessSharedProvider.getEditor(context);
                // A null map writes nothing and commits nothing.
                if (values != null) {
                    Iterator iterator = values.entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry<String, ?> kv = (Map.Entry) iterator.next();
                        Object v = kv.getValue();
                        // Only Integer, Long, Float, Boolean and String values are stored;
                        // anything else, such as a Double or a null value, is skipped without
                        // error.
                        if (v instanceof Integer) {
                            editor.putInt(kv.getKey(), (Integer) v);
                        } else if (v instanceof Long) {
                            editor.putLong(kv.getKey(), (Long) v);
                        } else if (v instanceof Float) {
                            editor.putFloat(kv.getKey(), (Float) v);
                        } else if (v instanceof Boolean) {
                            editor.putBoolean(kv.getKey(), (Boolean) v);
                        } else if (v instanceof String) {
                            editor.putString(kv.getKey(), (String) v);
                        }
                    }

                    // A single commit after the loop applies all the puts together.
                    editor.commit();
                }
            } catch (Throwable ignored) {
            }

        }
    }
}
