/*
 * Resolves service objects by interface class from a static concurrent map of provider holders.
 * Registration follows the same rule as the provider registry: factory holders, directly or
 * through a ProviderDelegate, gather in a MultiProvider per key, and any other holder replaces the
 * key's entry. getService tries the map first, then the ServiceInfo annotation on the key, then
 * the not-found handler, and registers whatever the last two produce so later calls are served
 * straight from the map.
 */
package com.bytedance.module.container;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.module.container.holder.FactoryHolder;
import com.bytedance.module.container.holder.MultiProvider;
import com.bytedance.module.container.holder.ProviderDelegate;
import com.bytedance.module.container.holder.ProviderHolder;
import com.bytedance.module.container.holder.ServiceInstance;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppServiceManager {

    final static boolean debug = ContainerConfig.DEBUG;

    private final static Map<Class<?>, ProviderHolder<?>> services = new ConcurrentHashMap<>();

    /**
     * 找不到服务时的兜底处理
     */
    private static NotFoundHandler notFoundHandler = new NotFoundHandler() {
        // Builds the result with NotFoundServiceFactory for the requested key; getService
        // registers it when it is non-null.
        @Override
        public <T> T onServiceNotFound(@NonNull Class<T> key, @Nullable Object... params) {
            if (debug) {
                Log.d("AppServiceManager", "onGetNotFoundService:" + key);
            }
            return NotFoundServiceFactory.create(new Class[]{key});
        }
    };

    public static void registerService(@NonNull ProviderHolder<?> service) {
        // Null services and services with a null key are ignored.
        if (service == null) {
            return;
        }

        Class<?> key = service.getKey();
        if (key == null) {
            return;
        }
        boolean factory = false;
        if (service instanceof FactoryHolder) {
            factory = true;
        } else if (service instanceof ProviderDelegate) {
            ProviderHolder<?> holder = ((ProviderDelegate<?>) service).getDelegate();
            if (holder instanceof FactoryHolder) {
                factory = true;
            }
        }

        // Example: two factory holders for key K end up in one MultiProvider; a plain holder
        // already at K is replaced by a new MultiProvider, and a later plain holder would in turn
        // replace the whole MultiProvider.
        if (factory) {
            ProviderHolder<?> holder = services.get(key);
            MultiProvider multiProvider;
            if (holder instanceof MultiProvider) {
                multiProvider = (MultiProvider) holder;
            } else {
                multiProvider = new MultiProvider<>(key);
                services.put(key, multiProvider);
            }
            // add to multi provider.
            multiProvider.add(service);
        } else {
            services.put(key, service);
        }

        if (debug) {
            Log.d("AppServiceManager", "register: key = " + key);
        }
    }

    /**
     * Params go to the holder's getInstance on every map hit, so whether they matter depends on
     * the holder type; null comes back only when the annotation path and the handler both give
     * nothing.
     */
    public static <T> T getService(Class<T> key, @Nullable Object... params) {
        ProviderHolder<T> holder = (ProviderHolder<T>) services.get(key);
        if (holder != null) {
            return holder.getInstance(params);
        }
        T service = null;
        Class<?> implementation = null;

        /**
         * 看下有没有通过注解的方式注册
         */
        if (key.isAnnotationPresent(ServiceInfo.class)) {
            try {
                ServiceInfo info = key.getAnnotation(ServiceInfo.class);
                if (info != null) {
                    String name = info.name();
                    if (!TextUtils.isEmpty(name)) {
                        AutoServiceRegistry configService = AutoServiceRegistry.getInstance();
                        if (configService != null) {
                            // When the auto registry reports the name, the map is read again for
                            // the key and, if it now holds a holder, that holder makes the
                            // instance.
                            if (configService.hasService(name)) {//auto优先使用自动生成的
                                ProviderHolder<T> serviceConfig = (ProviderHolder<T>) services.get(key);
                                if (serviceConfig != null) {
                                    service = serviceConfig.getInstance(params);
                                }
                            }
                        }
                    }
                    if (service == null) {//如果auto注册结果为空，那么使用手动注册的
                        implementation = info.implementation();
                        // Void.class is the annotation default and means no implementation class;
                        // otherwise the class needs an accessible no-argument constructor, and an
                        // object that is not an instance of the key is dropped.
                        if (implementation != Void.class) {
                            Object obj = implementation.newInstance();
                            if (key.isInstance(obj)) {
                                /**
                                 * 实例化一次后，之后不再实例化了！
                                 */
                                registerService(new ServiceInstance<>((T) obj, key));
                                service = (T) obj;
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                // In debug builds any failure here is rethrown wrapped; otherwise it is printed
                // and the not-found handler still gets its turn.
                if (debug) throw new RuntimeException(e);
            }
        }

        /**
         * 延迟初始化Service，如果在这里，则说明没有注册过，
         * 可能存在的问题是多线程情况可能重复创建Service，但是到了这里，应该是小概率问题
         */
        if (service == null && notFoundHandler != null) {
            service = notFoundHandler.onServiceNotFound(key, params);
            if (service != null) {
                registerService(new ServiceInstance<>(service, key));
            }
        }
        return service;
    }

    /**
     * Called by getService with the original key and params; returning null leaves nothing
     * registered and the caller gets null.
     */
    public interface NotFoundHandler {
        <T> T onServiceNotFound(@NonNull Class<T> key, @Nullable Object... params);
    }

    /**
     * 注解注册方式，打在服务接口上
     */
    @Target({ElementType.TYPE})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ServiceInfo {
        //有name优先使用自动注册的实现，之后使用implementation手动注册实现
        String name() default "";

        Class<?> implementation() default Void.class;
    }
}
