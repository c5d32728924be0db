// Stand-in for the WebX web container SDK (not served): container factories and their extensions: an extension of a factory type goes on the factory, one of a container type on each container it makes.
package com.bytedance.webx;

import android.content.Context;

import com.bytedance.webx.context.ExtendableContext;
import com.bytedance.webx.core.ExtendableHost;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ContainerRegistry {
    private static Context appContext;
    private static final Map<Class<?>, ExtendableHost> factories = new HashMap<>();
    private static final Map<Class<?>, List<Class<? extends AbsExtension>>> containerExtensions = new HashMap<>();

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return appContext;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T findContainer(Class<T> factoryClass) {
        return (T) factories.get(factoryClass);
    }

    public static synchronized void register(Class<? extends ExtendableHost> factoryClass, Builder builder) {
        ExtendableHost factory;
        try {
            factory = factoryClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + factoryClass, e);
        }
        factory.setExtendableContext(new ExtendableContext(factory));
        List<Class<? extends AbsExtension>> forContainers = new ArrayList<>();
        for (Class<? extends AbsExtension> c : builder.extensions) {
            if (extendsType(c, factoryClass)) {
                AbsExtension<?> extension = newExtension(c);
                if (extension != null) {
                    extension.attach(factory.getExtendableContext(), factory);
                }
            } else {
                forContainers.add(c);
            }
        }
        factories.put(factoryClass, factory);
        containerExtensions.put(factoryClass, forContainers);
    }

    public static synchronized List<Class<? extends AbsExtension>> containerExtensions(Class<?> factoryClass) {
        List<Class<? extends AbsExtension>> list = containerExtensions.get(factoryClass);
        return list == null ? Collections.<Class<? extends AbsExtension>>emptyList() : list;
    }

    public static AbsExtension<?> newExtension(Class<? extends AbsExtension> c) {
        try {
            java.lang.reflect.Constructor<? extends AbsExtension> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (Exception e) {
            android.util.Log.e("WebX", "cannot create extension " + c, e);
            return null;
        }
    }

    private static boolean extendsType(Class<?> extensionClass, Class<?> target) {
        for (Class<?> c = extensionClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) t).getActualTypeArguments()) {
                    if (arg instanceof Class && ((Class<?>) arg).isAssignableFrom(target)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    public static class Builder {
        final List<Class<? extends AbsExtension>> extensions = new ArrayList<>();

        @SafeVarargs
        public final Builder addExtensions(Class<? extends AbsExtension>... classes) {
            extensions.addAll(Arrays.asList(classes));
            return this;
        }
    }
}
