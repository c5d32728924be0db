/*
 * Maps five live-session events to LiveBridgeHandler and, on request, records reflective method
 * info for its handlers in static maps shared by every instance. getSubscriberInfoMap fills the
 * event-to-class map when it is empty, registers LiveBridgeHandler when the requested event
 * belongs to it, and copies every registered class into the caller's map. Four handlers take only
 * a c parameter. postAnswerResult also takes seven named values, and all five are registered as
 * ASYNC.
 */
package com.bytedance.sdk.bridge;

import com.bytedance.minddance.android.live.home.bridge.LiveBridgeHandler;
import com.bytedance.sdk.bridge.model.c;
import com.google.gson.JsonArray;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Index of bridge methods, registered by event name and filled in lazily per subscriber class.
 */
public class BridgeIndex_er_live implements SubscriberIndex {
    /**
     * Static, so one registration serves every instance for the life of the process.
     */
    private static Map<Class<?>, ClassBridgeInfo> sSubscriberInfoMap = new HashMap<>();
    private static Map<String, Class<?>> sClassNameMap = new HashMap<>();

    public void putSubscriberInfoMap(Class<?> subscriberClass) {
        if (subscriberClass.equals(LiveBridgeHandler.class)) {
            // All five lookups share one try, so they succeed or fail together.
            try {
                putSubscriberInfo(LiveBridgeHandler.class, LiveBridgeHandler.class.getDeclaredMethod("onWebviewBridgeReady", c.class), "app.onWebviewBridgeReady", "public", "ASYNC", new BridgeParamInfo[]{new BridgeParamInfo(1)});

                // The parameter-info array has one entry per declared parameter in the same order:
                // after the c entry come the booleans, int, doubles and JsonArray. For example,
                // the third entry pairs int with try_count, and drag_fail_num and maze_fail_num
                // are doubles. Changing the method signature requires updating both the type list
                // and this array.
                putSubscriberInfo(LiveBridgeHandler.class, LiveBridgeHandler.class.getDeclaredMethod("postAnswerResult", c.class, boolean.class, int.class, double.class, boolean.class, double.class, double.class, JsonArray.class), "app.postAnswerResult", "public", "ASYNC", new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0, boolean.class, "is_correct", false, false), new BridgeParamInfo(0, int.class, "try_count", 0, false), new BridgeParamInfo(0, double.class, "elapse", 0.0, false), new BridgeParamInfo(0, boolean.class, "isTimeout", false, false), new BridgeParamInfo(0, double.class, "drag_fail_num", 0.0, false), new BridgeParamInfo(0, double.class, "maze_fail_num", 0.0, false), new BridgeParamInfo(0, JsonArray.class, "selectedIndex", null, false)});

                putSubscriberInfo(LiveBridgeHandler.class, LiveBridgeHandler.class.getDeclaredMethod("quit", c.class), "app.quit", "public", "ASYNC", new BridgeParamInfo[]{new BridgeParamInfo(1)});

                putSubscriberInfo(LiveBridgeHandler.class, LiveBridgeHandler.class.getDeclaredMethod("postCountDownEnd", c.class), "app.postCountDownEnd", "public", "ASYNC", new BridgeParamInfo[]{new BridgeParamInfo(1)});

                putSubscriberInfo(LiveBridgeHandler.class, LiveBridgeHandler.class.getDeclaredMethod("voicePlayFinished", c.class), "app.voicePlayFinished", "public", "ASYNC", new BridgeParamInfo[]{new BridgeParamInfo(1)});
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                // If, say, quit is missing, the two events registered before it are dropped along
                // with the rest.
                sSubscriberInfoMap.remove(LiveBridgeHandler.class);
            }
        }
    }

    private static void putSubscriberInfo(Class<?> subscriberClass, Method subscriberMethod, String eventName, String className, String threadMode, BridgeParamInfo[] paramsInfo) {
        // setAccessible lets handler methods that are not public be invoked reflectively.
        subscriberMethod.setAccessible(true);
        ClassBridgeInfo classBridgeInfo;
        // An existing entry is reused, so the five events accumulate in one ClassBridgeInfo.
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
            // The map is filled only on the first lookup.
            getSubscriberClassMap();
        }

        if (sClassNameMap.containsKey(event)) {
            // An unknown event registers nothing. Any of the five events re-registers all of
            // LiveBridgeHandler's methods on every call.
            putSubscriberInfoMap(sClassNameMap.get(event));
        }
        // Copies every class registered so far, whatever event was asked for.
        map.putAll(sSubscriberInfoMap);
    }
    
    private void getSubscriberClassMap() {
        try {
            // These names must match those given to putSubscriberInfo above, or the lookup will
            // not find LiveBridgeHandler.
            sClassNameMap.put("app.onWebviewBridgeReady", LiveBridgeHandler.class);
            sClassNameMap.put("app.postAnswerResult", LiveBridgeHandler.class);
            sClassNameMap.put("app.quit", LiveBridgeHandler.class);
            sClassNameMap.put("app.postCountDownEnd", LiveBridgeHandler.class);
            sClassNameMap.put("app.voicePlayFinished", LiveBridgeHandler.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void getSubscriberClassMap(Map<String, Class<?>> map) {
        // This refills the map on every call; the same keys and owner are put again.
        getSubscriberClassMap();
        map.putAll(sClassNameMap);
    }
}
