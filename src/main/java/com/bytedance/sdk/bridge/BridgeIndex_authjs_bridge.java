/*
 * Maps the events config and app.config to AuthBridge and, on request, records reflective method
 * info for AuthBridge's handlers in static maps shared by every instance. getSubscriberInfoMap
 * fills the event-to-class map when it is empty, registers the class that owns the requested
 * event, and then copies every class registered so far into the caller's map. Both handlers take a
 * c first parameter and a JSONObject described by the name __all_params__, and both are registered
 * as ASYNC.
 */
package com.bytedance.sdk.bridge;

import com.bytedance.sdk.bridge.js.auth.AuthBridge;
import com.bytedance.sdk.bridge.model.c;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Index of bridge methods, registered by event name and filled in lazily per subscriber class.
 */
public class BridgeIndex_authjs_bridge implements SubscriberIndex {
    /**
     * Static, so registrations made through any instance are visible to all of them and persist
     * for the process.
     */
    private static Map<Class<?>, ClassBridgeInfo> sSubscriberInfoMap = new HashMap<>();
    private static Map<String, Class<?>> sClassNameMap = new HashMap<>();

    public void putSubscriberInfoMap(Class<?> subscriberClass) {
        if (subscriberClass.equals(AuthBridge.class)) {
            try {
                // getDeclaredMethod needs the exact parameter types, so any change to a handler's
                // signature in AuthBridge raises NoSuchMethodException here.
                putSubscriberInfo(AuthBridge.class, AuthBridge.class.getDeclaredMethod("config", c.class, JSONObject.class), "config", "public", "ASYNC", new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0, JSONObject.class, "__all_params__", null, false)});

                putSubscriberInfo(AuthBridge.class, AuthBridge.class.getDeclaredMethod("appConfig", c.class, JSONObject.class), "app.config", "public", "ASYNC", new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0, JSONObject.class, "__all_params__", null, false)});
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                // The whole class entry is dropped, including methods registered earlier in the
                // same try. For example, if appConfig is missing, config is removed as well.
                sSubscriberInfoMap.remove(AuthBridge.class);
            }
        }
    }

    private static void putSubscriberInfo(Class<?> subscriberClass, Method subscriberMethod, String eventName, String className, String threadMode, BridgeParamInfo[] paramsInfo) {
        // setAccessible lets handler methods that are not public be invoked through reflection
        // later.
        subscriberMethod.setAccessible(true);
        ClassBridgeInfo classBridgeInfo;
        // An existing entry is reused, so successive calls for the same class add to one
        // ClassBridgeInfo.
        if (sSubscriberInfoMap.containsKey(subscriberClass)) {
            classBridgeInfo = sSubscriberInfoMap.get(subscriberClass);
        } else {
            classBridgeInfo = new ClassBridgeInfo();
            sSubscriberInfoMap.put(subscriberClass, classBridgeInfo);
        }
    
        BridgeMethodInfo bridgeMethodInfo = new BridgeMethodInfo(subscriberMethod, eventName, className, threadMode, paramsInfo);
        classBridgeInfo.put(eventName,bridgeMethodInfo);
    
    }

    @Override
    public void getSubscriberInfoMap(Map<Class<?>, ClassBridgeInfo> map, String event) {
        if (sClassNameMap.isEmpty()) {
            // The event-to-class map is filled only once, on the first lookup.
            getSubscriberClassMap();
        }

        if (sClassNameMap.containsKey(event)) {
            // An event with no known owner registers nothing. A known event re-registers its
            // class's methods on every call.
            putSubscriberInfoMap(sClassNameMap.get(event));
        }
        // This copies all classes registered so far, not only the one for the requested event.
        map.putAll(sSubscriberInfoMap);
    }
    
    private void getSubscriberClassMap() {
        try {
            // These event names must match those passed to putSubscriberInfo above, or a lookup
            // will not find the class.
            sClassNameMap.put("config", AuthBridge.class);
            sClassNameMap.put("app.config", AuthBridge.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void getSubscriberClassMap(Map<String, Class<?>> map) {
        // This refills the map on every call; putting the same keys again leaves its contents the
        // same.
        getSubscriberClassMap();
        map.putAll(sClassNameMap);
    }
}
