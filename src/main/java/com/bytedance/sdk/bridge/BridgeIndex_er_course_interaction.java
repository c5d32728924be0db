/*
 * Maps course-interaction events to AnswerBridgeHandler and LevelBridgeHandler and, on request,
 * records reflective method info for their handlers in static maps shared by every instance.
 * getSubscriberInfoMap fills the event-to-class map when it is empty, registers the class that
 * owns the requested event, and copies every class registered so far into the caller's map. Each
 * handler takes a c first parameter, some also take a named int, and all are registered as ASYNC.
 * Both classes declare app.toggleQuitModal, but the event map can hold only one owner for it.
 */
package com.bytedance.sdk.bridge;

import com.bytedance.minddance.android.er.course.interaction.bridge.AnswerBridgeHandler;
import com.bytedance.minddance.android.er.course.interaction.bridge.LevelBridgeHandler;
import com.bytedance.sdk.bridge.model.c;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Index of bridge methods, registered by event name and filled in lazily per subscriber class.
 */
public class BridgeIndex_er_course_interaction implements SubscriberIndex {
    /**
     * Static and shared by all instances, keyed by handler class. Each class's entry groups its
     * methods by event name.
     */
    private static Map<Class<?>, ClassBridgeInfo> sSubscriberInfoMap = new HashMap<>();
    private static Map<String, Class<?>> sClassNameMap = new HashMap<>();

    public void putSubscriberInfoMap(Class<?> subscriberClass) {
        // Each class has its own try block, so a missing method drops only that class's entry,
        // never the other's.
        if (subscriberClass.equals(AnswerBridgeHandler.class)) {
            try {
                putSubscriberInfo(AnswerBridgeHandler.class, AnswerBridgeHandler.class.getDeclaredMethod("submitAnswerSuccess", c.class), "app.submitAnswerSuccess", "public", "ASYNC", new BridgeParamInfo[]{new BridgeParamInfo(1)});

                // The parameter-info array follows the declared parameter order: the c entry
                // first, then the int, described by the name type and the value 0.
                putSubscriberInfo(AnswerBridgeHandler.class, AnswerBridgeHandler.class.getDeclaredMethod("toggleQuitModal", c.class, int.class), "app.toggleQuitModal", "public", "ASYNC", new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0, int.class, "type", 0, false)});
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                // Removal also discards submitAnswerSuccess if it was registered before
                // toggleQuitModal failed.
                sSubscriberInfoMap.remove(AnswerBridgeHandler.class);
            }
        }
        if (subscriberClass.equals(LevelBridgeHandler.class)) {
            try {
                // The int here is described by the name level, unlike toggleQuitModal's type.
                putSubscriberInfo(LevelBridgeHandler.class, LevelBridgeHandler.class.getDeclaredMethod("triggerLevelAnimation", c.class, int.class), "app.triggerLevelAnimation", "public", "ASYNC", new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0, int.class, "level", 0, false)});

                putSubscriberInfo(LevelBridgeHandler.class, LevelBridgeHandler.class.getDeclaredMethod("onWebviewBridgeReady", c.class), "app.onWebviewBridgeReady", "public", "ASYNC", new BridgeParamInfo[]{new BridgeParamInfo(1)});

                putSubscriberInfo(LevelBridgeHandler.class, LevelBridgeHandler.class.getDeclaredMethod("toggleQuitModal", c.class, int.class), "app.toggleQuitModal", "public", "ASYNC", new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0, int.class, "type", 0, false)});
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                // Removes all three LevelBridgeHandler events, even those put before the failing
                // lookup.
                sSubscriberInfoMap.remove(LevelBridgeHandler.class);
            }
        }
    }

    private static void putSubscriberInfo(Class<?> subscriberClass, Method subscriberMethod, String eventName, String className, String threadMode, BridgeParamInfo[] paramsInfo) {
        // setAccessible lets handler methods that are not public be invoked through reflection.
        subscriberMethod.setAccessible(true);
        ClassBridgeInfo classBridgeInfo;
        // An existing entry is reused, so later calls for the same class add to it.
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
            // The event-to-class map is filled lazily, on the first lookup only.
            getSubscriberClassMap();
        }

        if (sClassNameMap.containsKey(event)) {
            // Each call for a known event registers its class's methods again. For example,
            // app.submitAnswerSuccess registers both AnswerBridgeHandler events.
            putSubscriberInfoMap(sClassNameMap.get(event));
        }
        // Copies every class registered so far, not just the one owning the requested event.
        map.putAll(sSubscriberInfoMap);
    }
    
    private void getSubscriberClassMap() {
        try {
            sClassNameMap.put("app.submitAnswerSuccess", AnswerBridgeHandler.class);
            // This owner for app.toggleQuitModal is overwritten a few lines below.
            sClassNameMap.put("app.toggleQuitModal", AnswerBridgeHandler.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            sClassNameMap.put("app.triggerLevelAnimation", LevelBridgeHandler.class);
            sClassNameMap.put("app.onWebviewBridgeReady", LevelBridgeHandler.class);
            // This replaces the AnswerBridgeHandler owner put above. A lookup of
            // app.toggleQuitModal therefore registers LevelBridgeHandler, and AnswerBridgeHandler
            // is registered only via app.submitAnswerSuccess or a direct putSubscriberInfoMap
            // call.
            sClassNameMap.put("app.toggleQuitModal", LevelBridgeHandler.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void getSubscriberClassMap(Map<String, Class<?>> map) {
        // This refills the map on every call. The repeated puts give the same result, including
        // LevelBridgeHandler as owner of app.toggleQuitModal.
        getSubscriberClassMap();
        map.putAll(sClassNameMap);
    }
}
