// Stand-in for the Flutter container SDK (not served): calls a superclass's method on an object, skipping the overrides in between.
package com.bytedance;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SuperMethodUtil {
    public static Object a(Method method, Object target, Object... args) throws InvocationTargetException {
        MethodHandle handle;
        try {
            MethodHandles.Lookup lookup = MethodHandles.privateLookupIn(target.getClass(), MethodHandles.lookup());
            handle = lookup.unreflectSpecial(method, target.getClass()).bindTo(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        try {
            return handle.invokeWithArguments(args);
        } catch (Throwable t) {
            throw new InvocationTargetException(t);
        }
    }
}
