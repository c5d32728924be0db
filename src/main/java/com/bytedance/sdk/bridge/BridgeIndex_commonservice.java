package com.bytedance.sdk.bridge;

import com.bytedance.minddance.android.service.browser.bridge.AppActionBridge;
import com.bytedance.minddance.android.service.browser.bridge.CommonBridge;
import com.bytedance.sdk.bridge.context.CallbackContext;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Index of the bridge calls that a page can invoke, served by CommonBridge and AppActionBridge.
 * Both maps are static, so every instance of this index reads and fills the same state.
 */
public class BridgeIndex_commonservice implements SubscriberIndex {
    private static Map<Class<?>, SubscriberInfo> sSubscriberInfoMap = new HashMap<>();
    /**
     * Bridge call name to the class that serves it. This must list every name registered in
     * putSubscriberInfoMap, and with the same spelling; a name missing here is never looked up.
     */
    private static Map<String, Class<?>> sClassNameMap = new HashMap<>();

    /**
     * Registers every bridge method of the class, not just the one requested. This runs again on
     * each lookup that resolves to the class, building a new BridgeMethod for each name every
     * time.
     */
    public void putSubscriberInfoMap(Class<?> objClass) {
        if (objClass.equals(CommonBridge.class)) {
            try {
                // Each ParamInfo array follows the Java parameter order of its method.
                // ParamInfo(1) sits where the CallbackContext parameter is, which is last here but
                // first everywhere else. Keep the two aligned whenever a signature changes.
                putSubscriberInfo(CommonBridge.class,
                        CommonBridge.class.getDeclaredMethod("fetch",
                                String.class, String.class, String.class, String.class, String.class, boolean.class, CallbackContext.class),
                        "app.fetch", "protected", "ASYNC",
                        new ParamInfo[]{new ParamInfo(0, String.class, "url", "", false), new ParamInfo(0, String.class, "method", "", false), new ParamInfo(0, String.class, "header", "", false), new ParamInfo(0, String.class, "params", "", false), new ParamInfo(0, String.class, "data", "", false), new ParamInfo(0, boolean.class, "needCommonParams", false, false), new ParamInfo(1)});
                putSubscriberInfo(CommonBridge.class,
                        CommonBridge.class.getDeclaredMethod("jumpPage",
                                CallbackContext.class, String.class),
                        "jumpPage", "protected", "ASYNC",
                        new ParamInfo[]{new ParamInfo(1), new ParamInfo(0, String.class, "url", "", false)});
                putSubscriberInfo(CommonBridge.class,
                        CommonBridge.class.getDeclaredMethod("sendLogV3",
                                CallbackContext.class, String.class, JSONObject.class),
                        "sendLogV3", "protected", "ASYNC",
                        new ParamInfo[]{new ParamInfo(1), new ParamInfo(0, String.class, "event", "", false), new ParamInfo(0, JSONObject.class, "params", null, false)});
                putSubscriberInfo(CommonBridge.class,
                        CommonBridge.class.getDeclaredMethod("getAppMetaInfo",
                                CallbackContext.class),
                        "app.getAppMetaInfo", "protected", "ASYNC",
                        new ParamInfo[]{new ParamInfo(1)});
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                // If one method lookup fails, the whole class entry is dropped, including methods
                // added earlier in this block or by earlier calls. A class is therefore registered
                // either completely or not at all.
                sSubscriberInfoMap.remove(CommonBridge.class);
            }
        } else if (objClass.equals(AppActionBridge.class)) {
            try {
                // The bridge name and the Java method name are independent. Only the string passed
                // to getDeclaredMethod must match a declared method, for example "jsHideLoading"
                // serves "app.quit".
                putSubscriberInfo(AppActionBridge.class,
                        AppActionBridge.class.getDeclaredMethod("jsHideLoading",
                                CallbackContext.class),
                        "app.quit", "public", "ASYNC",
                        new ParamInfo[]{new ParamInfo(1)});
                putSubscriberInfo(AppActionBridge.class,
                        AppActionBridge.class.getDeclaredMethod("close",
                                CallbackContext.class, String.class, String.class),
                        "app.enterGame", "public", "ASYNC",
                        new ParamInfo[]{new ParamInfo(1), new ParamInfo(0, String.class, "campaign_game_id", "", false), new ParamInfo(0, String.class, "campaign_id", "", false)});
                putSubscriberInfo(AppActionBridge.class,
                        AppActionBridge.class.getDeclaredMethod("share",
                                CallbackContext.class, String.class, String.class, String.class, String.class, String.class),
                        "app.share", "public", "ASYNC",
                        new ParamInfo[]{new ParamInfo(1), new ParamInfo(0, String.class, "type", "", false), new ParamInfo(0, String.class, "url", "", false), new ParamInfo(0, String.class, "title", "", false), new ParamInfo(0, String.class, "desc", "", false), new ParamInfo(0, String.class, "image_url", "", false)});
                putSubscriberInfo(AppActionBridge.class,
                        AppActionBridge.class.getDeclaredMethod("enterGoodsList",
                                CallbackContext.class),
                        "app.enterGoodsList", "public", "ASYNC",
                        new ParamInfo[]{new ParamInfo(1)});
                putSubscriberInfo(AppActionBridge.class,
                        AppActionBridge.class.getDeclaredMethod("enterCourseList",
                                CallbackContext.class),
                        "app.enterCourseList", "public", "ASYNC",
                        new ParamInfo[]{new ParamInfo(1)});
                putSubscriberInfo(AppActionBridge.class,
                        AppActionBridge.class.getDeclaredMethod("setSwipeDisabled",
                                CallbackContext.class, int.class),
                        "app.enterAllCourseList", "public", "ASYNC",
                        new ParamInfo[]{new ParamInfo(1), new ParamInfo(0, int.class, "type", 0, false)});
                putSubscriberInfo(AppActionBridge.class,
                        AppActionBridge.class.getDeclaredMethod("changeMusic",
                                CallbackContext.class, String.class),
                        "app.changeMusic", "public", "ASYNC",
                        new ParamInfo[]{new ParamInfo(1), new ParamInfo(0, String.class, "type", "", false)});
                putSubscriberInfo(AppActionBridge.class,
                        AppActionBridge.class.getDeclaredMethod("bugCourse",
                                CallbackContext.class, String.class),
                        "app.bugCourse", "public", "ASYNC",
                        new ParamInfo[]{new ParamInfo(1), new ParamInfo(0, String.class, "type", "", false)});
                putSubscriberInfo(AppActionBridge.class,
                        AppActionBridge.class.getDeclaredMethod("feedBack",
                                CallbackContext.class),
                        "app.feedBack", "public", "ASYNC",
                        new ParamInfo[]{new ParamInfo(1)});
                putSubscriberInfo(AppActionBridge.class,
                        AppActionBridge.class.getDeclaredMethod("applyUpWX",
                                CallbackContext.class),
                        "app.applyUpWX", "public", "ASYNC",
                        new ParamInfo[]{new ParamInfo(1)});
                putSubscriberInfo(AppActionBridge.class,
                        AppActionBridge.class.getDeclaredMethod("saveImg",
                                CallbackContext.class, String.class),
                        "app.saveImg", "public", "ASYNC",
                        new ParamInfo[]{new ParamInfo(1), new ParamInfo(0, String.class, "url", "", false)});
                putSubscriberInfo(AppActionBridge.class,
                        AppActionBridge.class.getDeclaredMethod("payOrder",
                                CallbackContext.class, String.class, String.class),
                        "app.appPay", "public", "ASYNC",
                        new ParamInfo[]{new ParamInfo(1), new ParamInfo(0, String.class, "params", "", false), new ParamInfo(0, String.class, "payWay", "", false)});
                putSubscriberInfo(AppActionBridge.class,
                        AppActionBridge.class.getDeclaredMethod("appLogin",
                                CallbackContext.class),
                        "app.appLogin", "public", "ASYNC",
                        new ParamInfo[]{new ParamInfo(1)});
                putSubscriberInfo(AppActionBridge.class,
                        AppActionBridge.class.getDeclaredMethod("goGameAnswer",
                                CallbackContext.class, int.class, String.class, String.class),
                        "app.goAnswer", "public", "ASYNC",
                        new ParamInfo[]{new ParamInfo(1), new ParamInfo(0, int.class, "index", 0, false), new ParamInfo(0, String.class, "game_id", "", false), new ParamInfo(0, String.class, "level_answers", "", false)});
                putSubscriberInfo(AppActionBridge.class,
                        AppActionBridge.class.getDeclaredMethod("enterProductionDetail",
                                CallbackContext.class, String.class),
                        "app.enterProductionDetail", "public", "ASYNC",
                        new ParamInfo[]{new ParamInfo(1), new ParamInfo(0, String.class, "id", "", false)});
                putSubscriberInfo(AppActionBridge.class,
                        AppActionBridge.class.getDeclaredMethod("getAddressInfo",
                                CallbackContext.class),
                        "app.getAddressInfo", "public", "ASYNC",
                        new ParamInfo[]{new ParamInfo(1)});
                putSubscriberInfo(AppActionBridge.class,
                        AppActionBridge.class.getDeclaredMethod("exchangeResult",
                                CallbackContext.class, int.class),
                        "app.exchangeResult", "public", "ASYNC",
                        new ParamInfo[]{new ParamInfo(1), new ParamInfo(0, int.class, "status", 0, false)});
                putSubscriberInfo(AppActionBridge.class,
                        AppActionBridge.class.getDeclaredMethod("playMiniVoice",
                                CallbackContext.class, String.class),
                        "app.playMiniVoice", "public", "ASYNC",
                        new ParamInfo[]{new ParamInfo(1), new ParamInfo(0, String.class, "type", "", false)});
                putSubscriberInfo(AppActionBridge.class,
                        AppActionBridge.class.getDeclaredMethod("backHome",
                                CallbackContext.class),
                        "app.backHome", "public", "ASYNC",
                        new ParamInfo[]{new ParamInfo(1)});
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                // Same all-or-nothing rule as for CommonBridge above.
                sSubscriberInfoMap.remove(AppActionBridge.class);
            }
        }
    }


        /**
         * getDeclaredMethod also returns non-public methods, so setAccessible is needed before
         * they can be invoked reflectively.
         */
        private static void putSubscriberInfo(Class<?> objClass, Method method, String methodName, String type, String tag, ParamInfo[] paramInfos) {
        method.setAccessible(true);
        SubscriberInfo info;
        // Get or create the per-class entry, so several methods of one class collect under one
        // SubscriberInfo.
        if (sSubscriberInfoMap.containsKey(objClass)) {
            info = sSubscriberInfoMap.get(objClass);
        } else {
            info = new SubscriberInfo();
            sSubscriberInfoMap.put(objClass, info);
        }
        info.addMethod(methodName, new BridgeMethod(method, methodName, type, tag, paramInfos));
    }

    @Override
    public void getSubscriberInfoMap(Map<Class<?>, SubscriberInfo> subscriberInfoMap, String className) {
        // The name map is filled lazily on the first lookup. After that, only
        // getSubscriberClassMap(Map) fills it again.
        if (sClassNameMap.isEmpty()) {
            getSubscriberClassMap();
        }
        // An unknown name registers nothing. The caller still receives whatever classes earlier
        // lookups have already registered.
        if (sClassNameMap.containsKey(className)) {
            putSubscriberInfoMap(sClassNameMap.get(className));
        }
        // All registered classes are copied into the caller's map, not only the requested one.
        subscriberInfoMap.putAll(sSubscriberInfoMap);
    }

    /**
     * Each class group has its own try block, so a failure while filling one group does not stop
     * the other.
     */
    private void getSubscriberClassMap() {
        try {
            sClassNameMap.put("app.fetch", CommonBridge.class);
            sClassNameMap.put("jumpPage", CommonBridge.class);
            sClassNameMap.put("sendLogV3", CommonBridge.class);
            sClassNameMap.put("app.getAppMetaInfo", CommonBridge.class);
        } catch (Exception e) {
            e.printStackTrace();
        }try {
            sClassNameMap.put("app.quit", AppActionBridge.class);
            sClassNameMap.put("app.enterGame", AppActionBridge.class);
            sClassNameMap.put("app.share", AppActionBridge.class);
            sClassNameMap.put("app.enterGoodsList", AppActionBridge.class);
            sClassNameMap.put("app.enterCourseList", AppActionBridge.class);
            sClassNameMap.put("app.enterAllCourseList", AppActionBridge.class);
            sClassNameMap.put("app.changeMusic", AppActionBridge.class);
            sClassNameMap.put("app.bugCourse", AppActionBridge.class);
            sClassNameMap.put("app.feedBack", AppActionBridge.class);
            sClassNameMap.put("app.applyUpWX", AppActionBridge.class);
            sClassNameMap.put("app.saveImg", AppActionBridge.class);
            sClassNameMap.put("app.appPay", AppActionBridge.class);
            sClassNameMap.put("app.appLogin", AppActionBridge.class);
            sClassNameMap.put("app.goAnswer", AppActionBridge.class);
            sClassNameMap.put("app.enterProductionDetail", AppActionBridge.class);
            sClassNameMap.put("app.getAddressInfo", AppActionBridge.class);
            sClassNameMap.put("app.exchangeResult", AppActionBridge.class);
            sClassNameMap.put("app.playMiniVoice", AppActionBridge.class);
            sClassNameMap.put("app.backHome", AppActionBridge.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSubscriberClassMap(Map<String, Class<?>> classNameMap) {
        // This refills unconditionally. Repeating it is harmless because each name maps back to
        // the same class.
        getSubscriberClassMap();
        classNameMap.putAll(sClassNameMap);
    }
}
