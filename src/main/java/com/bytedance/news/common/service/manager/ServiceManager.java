/*
 * Resolves service interfaces to shared instances and caches each in a static map keyed by its
 * Class. getService returns a registered or cached instance if one exists. Otherwise, under a lock
 * on the Class, it tries a registered factory, then ServiceImplLookup's table, then a proxy class
 * found by name, and caches the first non-null result. registerService and unregisterService edit
 * the cache directly, and cacheService fires and drops any pending listener.
 */
package com.bytedance.news.common.service.manager;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceManager {
    private static final ConcurrentHashMap<Class, Object> instances;
    private static final ConcurrentHashMap<Class, ServiceProvider<?>> factories;
    private static final ConcurrentHashMap<Class, ServiceListener> listeners;

    static {
        instances = new ConcurrentHashMap<Class, Object>();
        factories = new ConcurrentHashMap<Class, ServiceProvider<?>>();
        listeners = new ConcurrentHashMap<Class, ServiceListener>();
    }

    public static <T> T getService(Class<T> cls) {
        T t = (T) instances.get(cls);
        if (t == null) {
            // Locking the Class object makes concurrent first requests for one interface build a
            // single instance; the second read inside the lock returns what another thread cached
            // meanwhile.
            synchronized (cls) {
                t = (T) instances.get(cls);
                if (t != null) {
                    return t;
                }
                ServiceProvider provider = factories.get(cls);
                if (provider != null) {
                    t = (T) provider.create();
                    // The factory is dropped after one call even when it returns null, so later
                    // requests go straight to the lookup table.
                    factories.remove(cls);
                    if (t != null) {
                        cacheService(cls, t);
                        return t;
                    }
                }
                try {
                    t = (T) ServiceImplLookup.getImplementation(cls);
                    if(t != null) {
                        cacheService(cls, t);
                        return t;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                t = (T) createFromProxy(cls);
                if (t != null) {
                    cacheService(cls, t);
                }
            }
        }
        return t;
    }

    public static <T> void registerService(Class<T> cls, T t) {
        instances.put(cls, t);
    }

    public static <T> void registerFactory(Class<T> cls, ServiceProvider<T> factory) {
        factories.put(cls, factory);
    }

    public static <T> void unregisterService(Class<T> cls, T t) {
        instances.remove(cls, t);
    }

    private static <T> void cacheService(Class<T> cls, T t) {
        instances.put(cls, t);
        ServiceListener listener = listeners.get(cls);
        if (listener != null) {
            listener.onServiceReady(t);
            listeners.remove(cls);
        }
    }

    // Falls back to a generated "<interface>__ServiceProxy" class, if one exists
    private static <T> T createFromProxy(Class<T> cls) {
        try {
            // For an interface a.b.IFoo this loads a.b.IFoo__ServiceProxy; any failure or a
            // non-IServiceProxy object yields null.
            String proxyName = String.format("%s__ServiceProxy", cls.getName());
            Object proxyObj = Class.forName(proxyName).newInstance();
            if (proxyObj instanceof IServiceProxy) {
                return (T) ((IServiceProxy) proxyObj).newInstance();
            }
        } catch (Throwable th) {
        }
        return null;
    }
}
