// Stand-in for the WebX web container SDK (not served): a registered factory by class.
package com.bytedance.webx;

public final class WebXRegistry {
    public static <T> T get(Class<T> factoryClass) {
        return ContainerRegistry.findContainer(factoryClass);
    }
}
