// Stand-in for the Flutter monitor-protocol library: services by name, each created once from its registered factory.
package com.valneren.flutter.em;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceRegistry {
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();
    private final Map<String, MonitorFactory<?>> factories = new ConcurrentHashMap<>();
    private final Map<String, Object> services = new ConcurrentHashMap<>();

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public void registerFactory(String name, MonitorFactory<?> factory) {
        factories.put(name, factory);
        services.remove(name);
    }

    /** The named service, created on first use; null when no factory is registered under that name. */
    public synchronized Object getService(String name) {
        Object service = services.get(name);
        if (service == null) {
            MonitorFactory<?> factory = factories.get(name);
            if (factory == null) {
                return null;
            }
            service = factory.create();
            services.put(name, service);
        }
        return service;
    }
}
