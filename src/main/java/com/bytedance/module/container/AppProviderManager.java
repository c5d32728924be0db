/*
 * Keeps one static registry of provider holders keyed by the class each holder reports. Holders
 * that are factories, directly or through a ProviderDelegate, collect in a MultiProvider under
 * their key; any other holder takes the key alone.
 */
package com.bytedance.module.container;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.module.container.holder.FactoryHolder;
import com.bytedance.module.container.holder.MultiProvider;
import com.bytedance.module.container.holder.ProviderDelegate;
import com.bytedance.module.container.holder.ProviderHolder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppProviderManager {

    final static boolean debug = ContainerConfig.DEBUG;

    private final static Map<Class<?>, ProviderHolder<?>> providers = new ConcurrentHashMap<>();

    /**
     * 本地注册Class方式
     */
    public static void registerProvider(@NonNull ProviderHolder<?> provider) {
        // Null holders and holders with a null key are ignored without logging.
        if (provider == null) {
            return;
        }

        Class<?> key = provider.getKey();
        if (key == null) {
            return;
        }
        boolean factory = false;
        if (provider instanceof FactoryHolder) {
            factory = true;
        } else if (provider instanceof ProviderDelegate) {
            ProviderHolder<?> holder = ((ProviderDelegate<?>) provider).getDelegate();
            if (holder instanceof FactoryHolder) {
                factory = true;
            }
        }
        // Example: two factory holders for key K end up in one MultiProvider; if K already held a
        // plain holder, that holder is replaced by a new, empty MultiProvider before the add.
        if (factory) {
            ProviderHolder<?> holder = providers.get(key);
            MultiProvider multiProvider;
            if (holder instanceof MultiProvider) {
                multiProvider = (MultiProvider) holder;
            } else {
                multiProvider = new MultiProvider<>(key);
                providers.put(key, multiProvider);
            }
            // add to multi provider.
            multiProvider.add(provider);

        } else {
            // A plain holder replaces whatever the key held, including a MultiProvider with its
            // collected factories.
            providers.put(key, provider);
        }

        if (debug) {
            Log.d("AppProviderManager", "register: key = " + key);
        }
    }

    private static ProviderFallback fallback = new ProviderFallback() { };

    public interface ProviderFallback {
    }

    /**
     * Runtime-retained, type-level marker with no members, so its presence can be checked by
     * reflection.
     */
    @Target({ElementType.TYPE})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ProviderInfo{
    }
}
