// Stand-in for the in-house common.utility library (not served): reflective field reads (a(name, type) reads a field).
package com.bytedance.common.utility.reflect;

import java.lang.reflect.Field;

public final class Reflect {
    private final Object target;

    private Reflect(Object target) {
        this.target = target;
    }

    public static Reflect on(Object target) {
        return target == null ? null : new Reflect(target);
    }

    /** The value of the field named name (declared on the class or a superclass), as type. */
    public <T> T a(String name, Class<T> type) throws NoSuchFieldException, IllegalAccessException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(target);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
