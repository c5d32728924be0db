/*
 * Reflection helpers that look up a field or method declared directly on a class and make it
 * accessible. init writes null into a static field named classLoader, and it prints any exception
 * instead of throwing it.
 */
package com.bytedance.frameworks.plugin.compat.p;

import com.bytedance.frameworks.plugin.reflect.FieldUtils;

public class HackHelperImpl {
    HackHelperImpl() {
    }
    public static void init() {
        try {
            FieldUtils.writeField(HackHelperImpl.class, "classLoader",
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }    public static java.lang.reflect.Field getField(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        // getDeclaredField sees only fields declared on clazz itself, not inherited ones. If none
        // is found, it throws NoSuchFieldException.
        java.lang.reflect.Field field = clazz.getDeclaredField(fieldName);
        if (field != null) {
            if (!field.isAccessible()) field.setAccessible(true);
        }
        return field;
    }

    public static java.lang.reflect.Method getMethod(Class<?> clazz, String methodName,Class<?>... parameterTypes) throws NoSuchMethodException {
        // Only methods declared on clazz match, and the parameter types must match exactly.
        java.lang.reflect.Method method = clazz.getDeclaredMethod(methodName,parameterTypes);
        if (method != null) {
            if (!method.isAccessible()) method.setAccessible(true);
        }
        return method;
    }

}
