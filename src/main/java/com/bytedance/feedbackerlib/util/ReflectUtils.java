/*
 * Reflective field access backed by a process-wide cache. readField resolves a field by name on
 * the target's runtime class or its superclasses through findField, which caches hits. It then
 * reads the value through getFieldValue.
 */
package com.bytedance.feedbackerlib.util;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 反射
 *
 */
public class ReflectUtils {

    private static final Map<String, Field> fieldCache = new HashMap<>();

    /**
     * 查找类的field, 包含父类中的变量
     */
    public static Field findField(Class<?> clazz, String name) {
        Preconditions.checkNotNull(clazz, "The class must not be null");
        Preconditions.checkArgument(!TextUtils.isEmpty(name), "The field name must not be blank");

        // The key is built from the requested class, not the declaring one, e.g. "class
        // android.app.Activity#mStopped", so each subclass gets its own entry. Misses are never
        // cached and rescan the hierarchy every time.
        String key = cacheKey(clazz, name);
        synchronized (fieldCache) {
            Field field = fieldCache.get(key);
            if (field != null) {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field;
            }
        }
        while (clazz != null) {
            try {
                Field field = clazz.getDeclaredField(name);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                // The lock is released during the search, so two threads may both search and store
                // the same Field, and the later put overwrites the earlier one.
                synchronized (fieldCache) {
                    fieldCache.put(key, field);
                }
                return field;
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    public static Object getFieldValue(Field field, Object obj) throws IllegalAccessException {
        Preconditions.isTrue(field != null, "The field must not be null");
        if (!field.isAccessible()) {
            field.setAccessible(true);
        }
        // obj may be null only for static fields, and access failures propagate as
        // IllegalAccessException.
        return field.get(obj);
    }

    public static Object readField(Object target, String name) throws IllegalAccessException {
        Preconditions.checkNotNull(target, "target object must not be null");
        Field field = findField(target.getClass(), name);
        // The result is null when no class in the hierarchy declares the name.
        if (field != null) {
            return getFieldValue(field, target);
        }
        return null;
    }

    private static String cacheKey(Class<?> targetClass, String fieldName) {
        return targetClass.toString() + "#" + fieldName;
    }

}
