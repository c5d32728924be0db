// Stand-in for the service-manager SDK: the getters' way into ServiceManager (found at run time, as the
// SDK finds the app's generated lookup), so the getters build even while ServiceManager's lookup does not.
package com.bytedance.news.common.service.manager;

import android.util.Log;

import java.lang.reflect.Method;

public final class Services {
    private static Method getService;

    private Services() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> cls) {
        try {
            if (getService == null) {
                getService = Class.forName("com.bytedance.news.common.service.manager.ServiceManager")
                        .getMethod("getService", Class.class);
            }
            return (T) getService.invoke(null, cls);
        } catch (Exception e) {
            Log.e("ServiceManager", "no service " + cls.getName(), e);
            return null;
        }
    }
}
