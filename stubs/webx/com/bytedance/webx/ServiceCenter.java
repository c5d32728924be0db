// Stand-in for the WebX web container SDK (not served): a registered factory by class (service name).
package com.bytedance.webx;

public final class ServiceCenter {
    public static <T> T getService(Class<T> factoryClass) {
        return ContainerRegistry.findContainer(factoryClass);
    }
}
