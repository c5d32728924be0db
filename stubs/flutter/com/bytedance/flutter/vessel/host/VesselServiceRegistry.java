// Stand-in for the Flutter vessel container SDK (not served): host services by interface, given ready or made on first use.
package com.bytedance.flutter.vessel.host;

import java.util.HashMap;
import java.util.Map;

public final class VesselServiceRegistry {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static final Map<Class<?>, ServiceCreator<?>> creators = new HashMap<>();

    public static synchronized <T> void registerService(Class<T> serviceClass, T service) {
        services.put(serviceClass, service);
    }

    public static synchronized <T> void registerService(Class<T> serviceClass, ServiceCreator<T> creator) {
        services.remove(serviceClass);
        creators.put(serviceClass, creator);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> serviceClass) {
        Object service = services.get(serviceClass);
        if (service == null) {
            ServiceCreator<T> creator = (ServiceCreator<T>) creators.get(serviceClass);
            if (creator != null) {
                service = creator.create(serviceClass);
                if (service != null) {
                    services.put(serviceClass, service);
                }
            }
        }
        return (T) service;
    }
}
