/*
 * Builds, by reflection, a lookup from bridge names such as "app.share" to the Java methods that
 * serve them on AppBridgeModule and CommonJsBridge. getSubscriberClassMap hands out the
 * name-to-class table. getSubscriberInfoMap takes one bridge name, fills that table itself if it
 * is still empty, resolves the owning class and registers all of that class's methods at once
 * through putSubscriberInfoMap and putSubscriberInfo. Registration happens lazily, one class at a
 * time, and both tables are static, so what one call registers is visible to later calls and to
 * every instance. A class whose methods fail to resolve is left out of the method table entirely.
 */
package com.bytedance.sdk.bridge;

import com.bytedance.minddance.android.service.browser.bridge.CommonJsBridge;
import com.bytedance.minddance.android.service.browser.bridge.AppBridgeModule;
import com.bytedance.sdk.bridge.model.c;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Index of the bridge calls that a page can invoke, served by AppBridgeModule and CommonJsBridge.
 * Both maps are static, so every instance of this index reads and fills the same state.
 */
public class BridgeIndex_commonservice implements SubscriberIndex {
    /**
     * Maps each handler class to the ClassBridgeInfo that holds its registered methods. A class
     * appears here only after putSubscriberInfoMap has run for it, and is removed again if any of
     * its lookups fail.
     */
    private static Map<Class<?>, ClassBridgeInfo> sSubscriberInfoMap = new HashMap<>();
    /**
     * Maps each of the 23 bridge names to the class that serves it: 4 to AppBridgeModule and 19 to
     * CommonJsBridge. No name appears under both classes.
     */
    private static Map<String, Class<?>> sClassNameMap = new HashMap<>();

    /**
     * Registers every bridge method of objClass in one pass; any other class is ignored and leaves
     * both tables untouched. Each getDeclaredMethod call names the Java method and its exact
     * parameter types, while the later string is the name pages use, and the two need not match:
     * "app.quit" is served by jsHideLoading and "app.enterGame" by close. Renaming a Java method
     * or changing its parameters means editing the getDeclaredMethod arguments, while the bridge
     * name and sClassNameMap stay as they are.
     */
    public void putSubscriberInfoMap(Class<?> objClass) {
        if (objClass.equals(AppBridgeModule.class)) {
            try {
                // Each BridgeParamInfo array follows the Java parameter order of its method.
                // BridgeParamInfo(1) sits where the c parameter is, which is last here but
                // first everywhere else. Keep the two aligned whenever a signature changes.
                putSubscriberInfo(AppBridgeModule.class,
                        AppBridgeModule.class.getDeclaredMethod("fetch",
                                String.class, String.class, String.class, String.class, String.class, boolean.class, c.class),
                        "app.fetch", "protected", "ASYNC",
                        new BridgeParamInfo[]{new BridgeParamInfo(0, String.class, "url", "", false), new BridgeParamInfo(0, String.class, "method", "", false), new BridgeParamInfo(0, String.class, "header", "", false), new BridgeParamInfo(0, String.class, "params", "", false), new BridgeParamInfo(0, String.class, "data", "", false), new BridgeParamInfo(0, boolean.class, "needCommonParams", false, false), new BridgeParamInfo(1)});
                // In each BridgeParamInfo(0, ...), the third argument is a key string such as
                // "url", and the fourth follows the parameter type: an empty string for String,
                // false for boolean, 0 for int and null for JSONObject, as with "params" in
                // sendLogV3 below.
                putSubscriberInfo(AppBridgeModule.class,
                        AppBridgeModule.class.getDeclaredMethod("jumpPage",
                                c.class, String.class),
                        "jumpPage", "protected", "ASYNC",
                        new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0, String.class, "url", "", false)});
                putSubscriberInfo(AppBridgeModule.class,
                        AppBridgeModule.class.getDeclaredMethod("sendLogV3",
                                c.class, String.class, JSONObject.class),
                        "sendLogV3", "protected", "ASYNC",
                        new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0, String.class, "event", "", false), new BridgeParamInfo(0, JSONObject.class, "params", null, false)});
                // Every AppBridgeModule entry is registered with type "protected" and every
                // CommonJsBridge entry with "public"; all 23 use the tag "ASYNC". getAppMetaInfo
                // takes only the c parameter, so its array holds just BridgeParamInfo(1).
                putSubscriberInfo(AppBridgeModule.class,
                        AppBridgeModule.class.getDeclaredMethod("getAppMetaInfo",
                                c.class),
                        "app.getAppMetaInfo", "protected", "ASYNC",
                        new BridgeParamInfo[]{new BridgeParamInfo(1)});
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                // The four entries are all or nothing. putSubscriberInfo stores each method as
                // soon as it resolves, so if "sendLogV3" were not found, fetch and jumpPage would
                // already be stored and getAppMetaInfo would never be reached; removing the class
                // entry drops the two stored ones. sClassNameMap still points the four names at
                // this class, so each later request for one of them runs these lookups again.
                sSubscriberInfoMap.remove(AppBridgeModule.class);
            }
        } else if (objClass.equals(CommonJsBridge.class)) {
            try {
                putSubscriberInfo(CommonJsBridge.class,
                        CommonJsBridge.class.getDeclaredMethod("jsHideLoading",
                                c.class),
                        "app.quit", "public", "ASYNC",
                        new BridgeParamInfo[]{new BridgeParamInfo(1)});
                putSubscriberInfo(CommonJsBridge.class,
                        CommonJsBridge.class.getDeclaredMethod("close",
                                c.class, String.class, String.class),
                        "app.enterGame", "public", "ASYNC",
                        new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0, String.class, "campaign_game_id", "", false), new BridgeParamInfo(0, String.class, "campaign_id", "", false)});
                putSubscriberInfo(CommonJsBridge.class,
                        CommonJsBridge.class.getDeclaredMethod("share",
                                c.class, String.class, String.class, String.class, String.class, String.class),
                        "app.share", "public", "ASYNC",
                        new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0, String.class, "type", "", false), new BridgeParamInfo(0, String.class, "url", "", false), new BridgeParamInfo(0, String.class, "title", "", false), new BridgeParamInfo(0, String.class, "desc", "", false), new BridgeParamInfo(0, String.class, "image_url", "", false)});
                putSubscriberInfo(CommonJsBridge.class,
                        CommonJsBridge.class.getDeclaredMethod("enterGoodsList",
                                c.class),
                        "app.enterGoodsList", "public", "ASYNC",
                        new BridgeParamInfo[]{new BridgeParamInfo(1)});
                putSubscriberInfo(CommonJsBridge.class,
                        CommonJsBridge.class.getDeclaredMethod("enterCourseList",
                                c.class),
                        "app.enterCourseList", "public", "ASYNC",
                        new BridgeParamInfo[]{new BridgeParamInfo(1)});
                // The parameter is declared as int.class in both places, so getDeclaredMethod
                // matches setSwipeDisabled(c, int) and not a method taking Integer.
                putSubscriberInfo(CommonJsBridge.class,
                        CommonJsBridge.class.getDeclaredMethod("setSwipeDisabled",
                                c.class, int.class),
                        "app.enterAllCourseList", "public", "ASYNC",
                        new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0, int.class, "type", 0, false)});
                putSubscriberInfo(CommonJsBridge.class,
                        CommonJsBridge.class.getDeclaredMethod("changeMusic",
                                c.class, String.class),
                        "app.changeMusic", "public", "ASYNC",
                        new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0, String.class, "type", "", false)});
                putSubscriberInfo(CommonJsBridge.class,
                        CommonJsBridge.class.getDeclaredMethod("bugCourse",
                                c.class, String.class),
                        "app.bugCourse", "public", "ASYNC",
                        new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0, String.class, "type", "", false)});
                putSubscriberInfo(CommonJsBridge.class,
                        CommonJsBridge.class.getDeclaredMethod("feedBack",
                                c.class),
                        "app.feedBack", "public", "ASYNC",
                        new BridgeParamInfo[]{new BridgeParamInfo(1)});
                putSubscriberInfo(CommonJsBridge.class,
                        CommonJsBridge.class.getDeclaredMethod("applyUpWX",
                                c.class),
                        "app.applyUpWX", "public", "ASYNC",
                        new BridgeParamInfo[]{new BridgeParamInfo(1)});
                putSubscriberInfo(CommonJsBridge.class,
                        CommonJsBridge.class.getDeclaredMethod("saveImg",
                                c.class, String.class),
                        "app.saveImg", "public", "ASYNC",
                        new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0, String.class, "url", "", false)});
                // payOrder takes two Strings after c, and the array lists "params" then "payWay"
                // in that order. Swapping either side alone would pair each value with the wrong
                // argument.
                putSubscriberInfo(CommonJsBridge.class,
                        CommonJsBridge.class.getDeclaredMethod("payOrder",
                                c.class, String.class, String.class),
                        "app.appPay", "public", "ASYNC",
                        new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0, String.class, "params", "", false), new BridgeParamInfo(0, String.class, "payWay", "", false)});
                putSubscriberInfo(CommonJsBridge.class,
                        CommonJsBridge.class.getDeclaredMethod("appLogin",
                                c.class),
                        "app.appLogin", "public", "ASYNC",
                        new BridgeParamInfo[]{new BridgeParamInfo(1)});
                putSubscriberInfo(CommonJsBridge.class,
                        CommonJsBridge.class.getDeclaredMethod("goGameAnswer",
                                c.class, int.class, String.class, String.class),
                        "app.goAnswer", "public", "ASYNC",
                        new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0, int.class, "index", 0, false), new BridgeParamInfo(0, String.class, "game_id", "", false), new BridgeParamInfo(0, String.class, "level_answers", "", false)});
                putSubscriberInfo(CommonJsBridge.class,
                        CommonJsBridge.class.getDeclaredMethod("enterProductionDetail",
                                c.class, String.class),
                        "app.enterProductionDetail", "public", "ASYNC",
                        new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0, String.class, "id", "", false)});
                putSubscriberInfo(CommonJsBridge.class,
                        CommonJsBridge.class.getDeclaredMethod("getAddressInfo",
                                c.class),
                        "app.getAddressInfo", "public", "ASYNC",
                        new BridgeParamInfo[]{new BridgeParamInfo(1)});
                putSubscriberInfo(CommonJsBridge.class,
                        CommonJsBridge.class.getDeclaredMethod("exchangeResult",
                                c.class, int.class),
                        "app.exchangeResult", "public", "ASYNC",
                        new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0, int.class, "status", 0, false)});
                putSubscriberInfo(CommonJsBridge.class,
                        CommonJsBridge.class.getDeclaredMethod("playMiniVoice",
                                c.class, String.class),
                        "app.playMiniVoice", "public", "ASYNC",
                        new BridgeParamInfo[]{new BridgeParamInfo(1), new BridgeParamInfo(0, String.class, "type", "", false)});
                // Last of the 19 CommonJsBridge entries. Each needs a matching name in
                // sClassNameMap as well; without one, a request carrying only that name never
                // triggers registration.
                putSubscriberInfo(CommonJsBridge.class,
                        CommonJsBridge.class.getDeclaredMethod("backHome",
                                c.class),
                        "app.backHome", "public", "ASYNC",
                        new BridgeParamInfo[]{new BridgeParamInfo(1)});
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                // Same all-or-nothing rule as for AppBridgeModule above.
                sSubscriberInfoMap.remove(CommonJsBridge.class);
            }
        }
    }


        /**
         * Adds one method to the entry for objClass. It wraps the Method, the bridge name, the
         * type string, the tag and the parameter list in a BridgeMethodInfo keyed by the bridge
         * name, so a lookup by "app.appPay" finds payOrder.
         */
        private static void putSubscriberInfo(Class<?> objClass, Method method, String methodName, String type, String tag, BridgeParamInfo[] paramInfos) {
        // getDeclaredMethod also returns non-public methods. setAccessible(true) lifts Java's
        // access check so the method can be invoked reflectively from outside its class.
        method.setAccessible(true);
        ClassBridgeInfo info;
        // Get or create the per-class entry, so several methods of one class collect under one
        // ClassBridgeInfo.
        if (sSubscriberInfoMap.containsKey(objClass)) {
            info = sSubscriberInfoMap.get(objClass);
        } else {
            info = new ClassBridgeInfo();
            sSubscriberInfoMap.put(objClass, info);
        }
        info.put(methodName, new BridgeMethodInfo(method, methodName, type, tag, paramInfos));
    }

    /**
     * Copies method info into subscriberInfoMap. className is looked up in sClassNameMap, so it
     * must be a bridge name such as "app.share". With that example, CommonJsBridge is resolved,
     * all 19 of its methods are registered, and the caller then receives every class registered so
     * far, including AppBridgeModule if an earlier call registered it.
     */
    @Override
    public void getSubscriberInfoMap(Map<Class<?>, ClassBridgeInfo> subscriberInfoMap, String className) {
        // Fills the name table on first use, so this works even if getSubscriberClassMap(Map) was
        // never called.
        if (sClassNameMap.isEmpty()) {
            getSubscriberClassMap();
        }
        // An unknown name registers nothing, but the copy below still runs, so the caller gets
        // whatever earlier calls registered, or nothing on a first call.
        if (sClassNameMap.containsKey(className)) {
            putSubscriberInfoMap(sClassNameMap.get(className));
        }
        // Copies every registered class, not only the one just resolved; putAll replaces any entry
        // the caller already held for the same class.
        subscriberInfoMap.putAll(sSubscriberInfoMap);
    }

    /**
     * Writes all 23 name-to-class pairs each time it runs. HashMap.put on an existing key stores
     * the same class again, so repeat runs leave the table unchanged.
     */
    private void getSubscriberClassMap() {
        try {
            sClassNameMap.put("app.fetch", AppBridgeModule.class);
            sClassNameMap.put("jumpPage", AppBridgeModule.class);
            sClassNameMap.put("sendLogV3", AppBridgeModule.class);
            sClassNameMap.put("app.getAppMetaInfo", AppBridgeModule.class);
        } catch (Exception e) {
            e.printStackTrace();
        }try {
            sClassNameMap.put("app.quit", CommonJsBridge.class);
            sClassNameMap.put("app.enterGame", CommonJsBridge.class);
            sClassNameMap.put("app.share", CommonJsBridge.class);
            sClassNameMap.put("app.enterGoodsList", CommonJsBridge.class);
            sClassNameMap.put("app.enterCourseList", CommonJsBridge.class);
            sClassNameMap.put("app.enterAllCourseList", CommonJsBridge.class);
            sClassNameMap.put("app.changeMusic", CommonJsBridge.class);
            sClassNameMap.put("app.bugCourse", CommonJsBridge.class);
            sClassNameMap.put("app.feedBack", CommonJsBridge.class);
            sClassNameMap.put("app.applyUpWX", CommonJsBridge.class);
            sClassNameMap.put("app.saveImg", CommonJsBridge.class);
            sClassNameMap.put("app.appPay", CommonJsBridge.class);
            sClassNameMap.put("app.appLogin", CommonJsBridge.class);
            sClassNameMap.put("app.goAnswer", CommonJsBridge.class);
            sClassNameMap.put("app.enterProductionDetail", CommonJsBridge.class);
            sClassNameMap.put("app.getAddressInfo", CommonJsBridge.class);
            sClassNameMap.put("app.exchangeResult", CommonJsBridge.class);
            sClassNameMap.put("app.playMiniVoice", CommonJsBridge.class);
            sClassNameMap.put("app.backHome", CommonJsBridge.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the full name-to-class table to the caller. Unlike getSubscriberInfoMap, it refills
     * sClassNameMap on every call rather than only when the table is empty, then copies all 23
     * pairs into classNameMap, replacing any entries there with the same names.
     */
    @Override
    public void getSubscriberClassMap(Map<String, Class<?>> classNameMap) {
        getSubscriberClassMap();
        classNameMap.putAll(sClassNameMap);
    }
}
