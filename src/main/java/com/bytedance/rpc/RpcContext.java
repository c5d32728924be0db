/*
 * Holds the per-application RPC state: the config, listener, filter and serializer lists, and
 * per-key header and query defaults. The list getters hand out the live lists to the rest of the
 * package. loadCachedParams turns a pending parameter object for a key into header and query maps
 * on first use, caches them, and copies them into the caller's maps.
 */
package com.bytedance.rpc;

import android.app.Application;

import com.bytedance.rpc.api.RequestSerializer;
import com.bytedance.rpc.api.RpcListener;
import com.bytedance.rpc.serialize.ObjectSerializer;
import com.bytedance.rpc.transport.TransportInterceptor;
import com.bytedance.rpc.transport.TransportListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RpcContext {
    private final List<RpcListener> listeners = new ArrayList<>(4);
    private final List<TransportInterceptor> transportFilters = new ArrayList<>(2);
    private final List<TransportListener> requestFilters = new ArrayList<>(2);
    private final List<RequestSerializer> serializers = new ArrayList<>(2);
    private final Application application;
    private RpcConfig config;

    /**
     * The pendingParams lock also guards headerCache and queryCache, so all three maps change
     * together.
     */
    private final Map<String, Object> pendingParams = new HashMap<>(4);
    private final Map<String, Map<String, String>> headerCache = new HashMap<>(2);
    private final Map<String, Map<String, String>> queryCache = new HashMap<>(2);

    RpcContext(Application application, RpcConfig config) {
        this.application = application;
        this.config = config;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Null listeners and ones already in the list are ignored, so each listener is registered
     * once.
     */
    public void addListener(RpcListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        }
    }

    public void removeListener(RpcListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.remove(listener);
            }
        }
    }

    public void addRequestFilter(TransportListener listener) {
        if (listener != null) {
            synchronized (requestFilters) {
                if (!requestFilters.contains(listener)) {
                    requestFilters.add(listener);
                }
            }
        }
    }

    /**
     * Unlike the listener and filter methods, this one takes no lock.
     */
    public void addSerializer(RequestSerializer serializer) {
        if (serializer != null && !serializers.contains(serializer)) {
            serializers.add(serializer);
        }
    }
    
    public RpcConfig getConfig() {
        return config;
    }

    /**
     * Returns the live list, not a copy. addListener and removeListener lock on this list, so code
     * that iterates it takes the same lock to see a consistent list.
     */
    List<RpcListener> getListeners() {
        return listeners;
    }

    List<TransportInterceptor> getTransportFilters() {
        return transportFilters;
    }

    List<TransportListener> getRequestFilters() {
        return requestFilters;
    }

    List<RequestSerializer> getSerializers() {
        return serializers;
    }

    /**
     * If either cached map is missing for the key, the pending object is taken out of
     * pendingParams and serialized into both caches. On a hit, both cached maps are copied into
     * the caller's maps with putAll, overwriting keys they share, and true is returned. A key with
     * neither a cache nor a pending object returns false and leaves the caller's maps unchanged.
     */
    boolean loadCachedParams(String cacheKey, Map<String, String> header, Map<String, String> query) {
        synchronized (pendingParams) {
            Map<String, String> cachedHeader = headerCache.get(cacheKey);
            Map<String, String> cachedQuery = queryCache.get(cacheKey);
            if (cachedHeader == null || cachedQuery == null) {
                // Because the object is removed rather than read, each pending object is
                // serialized at most once; later calls use the caches.
                Object params = pendingParams.remove(cacheKey);
                if (params != null) {
                    cacheParams(cacheKey, params);
                    cachedHeader = headerCache.get(cacheKey);
                    cachedQuery = queryCache.get(cacheKey);
                }
            }
            if (cachedHeader != null && cachedQuery != null) {
                header.putAll(cachedHeader);
                query.putAll(cachedQuery);
                return true;
            }
        }
        return false;
    }

    private void cacheParams(String cacheKey, Object params) {
        Map<String, String> header = new HashMap<>(8);
        Map<String, String> query = new HashMap<>(8);
        ObjectSerializer.serialize(params, header, query, null);
        // Both maps are stored whatever serialize leaves in them, so an empty result still counts
        // as cached and returns true on later calls.
        headerCache.put(cacheKey, header);
        queryCache.put(cacheKey, query);
    }
}
