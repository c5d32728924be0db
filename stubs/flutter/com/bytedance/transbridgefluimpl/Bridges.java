// Stand-in for the transbridge JS/Flutter bridge SDK (not served): bridge methods by name and the pages (hosts) they serve.
package com.bytedance.transbridgefluimpl;

import android.util.Log;
import android.view.View;

import com.bytedance.channel.MethodCall2;
import com.bytedance.channel.MethodChannel2;
import com.bytedance.transbridge.core.IBridgeHost;
import com.bytedance.transbridge.core.IBridgeMethod;
import com.bytedance.transbridgefluimpl.models.BridgeMethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class Bridges {
    private static final Bridges INSTANCE = new Bridges();
    private final Map<String, IBridgeMethod> methods = new HashMap<>();
    private final Map<String, Class<? extends IBridgeMethod>> methodClasses = new HashMap<>();
    private final Map<View, IBridgeHost> hosts = new WeakHashMap<>();

    public static Bridges getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String name, IBridgeMethod method) {
        methods.put(name, method);
    }

    public synchronized void register(String name, Class<? extends IBridgeMethod> methodClass) {
        methodClasses.put(name, methodClass);
    }

    public synchronized void register(String name, Class<? extends BridgeMethods.ComposeMethod> methodClass, BridgeMethods.ComposeMethod instance) {
        if (instance != null) {
            methods.put(name, instance);
        } else {
            methodClasses.put(name, methodClass);
        }
    }

    private synchronized IBridgeMethod find(String name) {
        IBridgeMethod method = methods.get(name);
        if (method == null && methodClasses.containsKey(name)) {
            try {
                method = methodClasses.get(name).newInstance();
                methods.put(name, method);
            } catch (Exception e) {
                Log.e("Bridges", "cannot create bridge " + name, e);
            }
        }
        return method;
    }

    /** "Module.method" goes to the method registered under that full name, else to the group "Module" */
    public void dispatch(MethodCall2 call, MethodChannel2.Result result) {
        String name = call.name();
        IBridgeMethod method = name == null ? null : find(name);
        if (method == null && name != null && name.indexOf('.') > 0) {
            method = find(name.substring(0, name.indexOf('.')));
        }
        if (method == null) {
            result.notImplemented();
        } else {
            method.call(call, result);
        }
    }

    public synchronized void registerHost(View view, IBridgeHost host) {
        hosts.put(view, host);
    }

    public synchronized void unregisterHost(IBridgeHost host) {
        hosts.values().remove(host);
    }

    public synchronized <T> List<T> getModules(Class<? extends IBridgeHost> hostType, Class<T> moduleType) {
        List<T> list = new ArrayList<>();
        for (IBridgeHost host : hosts.values()) {
            if (moduleType.isInstance(host)) {
                list.add(moduleType.cast(host));
            }
        }
        return list;
    }

    public synchronized <T> T getModule(View view, Class<? extends IBridgeHost> hostType, Class<T> moduleType) {
        IBridgeHost host = hosts.get(view);
        return moduleType.isInstance(host) ? moduleType.cast(host) : null;
    }
}
