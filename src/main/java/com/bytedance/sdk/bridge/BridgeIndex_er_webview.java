/*
 * Builds and hands out a reflection-based registry for web bridge calls. Two static maps are
 * shared by every instance: sClassNameMap links each bridge name string to one of three handler
 * classes, and sSubscriberInfoMap links each handler class to an m object built from that class's
 * reflected methods. getSubscriberInfoMap fills the name map on first use and looks up the class
 * for the requested name. It then reflects that class's methods into the info map and copies the
 * whole info map to the caller. getSubscriberClassMap(Map) refills the name map and copies it out.
 */
package com.bytedance.sdk.bridge;

import com.bytedance.minddance.android.service.browser.bridge.CommonJsBridge;
import com.bytedance.minddance.android.service.browser.bridge.AppBridgeModule;
import com.bytedance.minddance.android.service.browser.bridge.MediaBridgeModule;
import com.bytedance.sdk.bridge.model.c;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BridgeIndex_er_webview implements k {
    /**
     * Keyed by handler class, this map is created empty and grows one class at a time, as requests
     * name that class. A class's m value is made by putSubscriberInfo when the class's first
     * method is registered. The entry is dropped again if any method lookup for that class fails.
     */
    private static Map<Class<?>, m> sSubscriberInfoMap = new HashMap<Class<?>, m>();

    /**
     * Maps bridge name to handler class. It is empty until getSubscriberClassMap() runs, and
     * getSubscriberInfoMap treats an empty map as "not filled yet".
     */
    private static Map<String, Class<?>> sClassNameMap = new HashMap<String, Class<?>>();

    /**
     * Picks a branch by exact class equality, so a subclass or any other class matches no branch
     * and the call does nothing. Each branch looks up the handler methods with their exact
     * parameter types and registers each one under its bridge name. Calling this twice for one
     * class repeats every registration into the same m object, because putSubscriberInfo reuses
     * the existing map entry.
     */
    public void putSubscriberInfoMap(Class<?> subscriberClass) {
        if (subscriberClass.equals(MediaBridgeModule.class)) {
            try {
                Method method;
                // getDeclaredMethod finds only methods declared on the class itself, whatever
                // their access, and only with this exact parameter list. If a handler's signature
                // changes, both the Class list here and the g array passed with it must change to
                // match.
                method = MediaBridgeModule.class.getDeclaredMethod("loadMedia", c.class, String.class, String.class);
                // The g array has one element per method parameter, in the method's own order. The
                // element built with 1 sits at the c parameter's position. Each element built with
                // 0 carries the Java type of the parameter at that slot, a key string, a fourth
                // value and false. For loadMedia(c, String, String) this gives g(1), then String
                // "vid", then String "type".
                putSubscriberInfo(MediaBridgeModule.class, method, "app.preloadMedia", "public", "ASYNC", new g[]{new g(1), new g(0, String.class, "vid", "", false), new g(0, String.class, "type", "", false)});
                method = MediaBridgeModule.class.getDeclaredMethod("playMedia", c.class, String.class, String.class, String.class);
                putSubscriberInfo(MediaBridgeModule.class, method, "app.playMedia", "public", "ASYNC", new g[]{new g(1), new g(0, String.class, "vid", "", false), new g(0, String.class, "type", "", false), new g(0, String.class, "id", "", false)});
                method = MediaBridgeModule.class.getDeclaredMethod("pauseMedia", c.class, String.class, String.class, String.class);
                putSubscriberInfo(MediaBridgeModule.class, method, "app.pauseMedia", "public", "ASYNC", new g[]{new g(1), new g(0, String.class, "id", "", false), new g(0, String.class, "vid", "", false), new g(0, String.class, "type", "", false)});
                method = MediaBridgeModule.class.getDeclaredMethod("stopMedia", c.class, String.class, String.class, String.class);
                putSubscriberInfo(MediaBridgeModule.class, method, "app.stopMedia", "public", "ASYNC", new g[]{new g(1), new g(0, String.class, "id", "", false), new g(0, String.class, "vid", "", false), new g(0, String.class, "type", "", false)});
                method = MediaBridgeModule.class.getDeclaredMethod("enterSuccessPage", c.class);
                // The key JavaScript uses is the bridge name string, here
                // "app.sendCharacterSuccess", not the Java method name enterSuccessPage. The two
                // are independent of each other.
                putSubscriberInfo(MediaBridgeModule.class, method, "app.sendCharacterSuccess", "public", "ASYNC", new g[]{new g(1)});
                method = MediaBridgeModule.class.getDeclaredMethod("getModuleInfo", c.class);
                putSubscriberInfo(MediaBridgeModule.class, method, "app.getModuleInfo", "public", "ASYNC", new g[]{new g(1)});
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                // Removing the whole class entry discards the methods already registered earlier
                // in this try block as well. For example, if pauseMedia were not found, the
                // entries for app.preloadMedia and app.playMedia would go too. A later request for
                // this class starts the reflection over from an empty entry.
                sSubscriberInfoMap.remove(MediaBridgeModule.class);
            }
        } else if (subscriberClass.equals(AppBridgeModule.class)) {
            try {
                Method method;
                // Here the c parameter comes last, so g(1) is the last array element. The array
                // follows each method's own parameter order rather than putting c in a fixed first
                // slot.
                method = AppBridgeModule.class.getDeclaredMethod("fetch", String.class, String.class, String.class, String.class, String.class, boolean.class, c.class);
                // A boolean slot's g element gets false as its fourth value, a String slot gets
                // "". Every entry of this class is registered with "protected" as its privilege
                // argument, and every entry of MediaBridgeModule with "public".
                putSubscriberInfo(AppBridgeModule.class, method, "app.fetch", "protected", "ASYNC", new g[]{new g(0, String.class, "url", "", false), new g(0, String.class, "method", "", false), new g(0, String.class, "header", "", false), new g(0, String.class, "params", "", false), new g(0, String.class, "data", "", false), new g(0, boolean.class, "needCommonParams", false, false), new g(1)});
                method = AppBridgeModule.class.getDeclaredMethod("jumpPage", c.class, String.class);
                // "jumpPage" and "sendLogV3" have no "app." prefix. Lookups match strings exactly,
                // so the keys for these two in getSubscriberClassMap() are the same unprefixed
                // strings.
                putSubscriberInfo(AppBridgeModule.class, method, "jumpPage", "protected", "ASYNC", new g[]{new g(1), new g(0, String.class, "url", "", false)});
                method = AppBridgeModule.class.getDeclaredMethod("sendLogV3", c.class, String.class, JSONObject.class);
                // For a JSONObject slot, the fourth value in its g element is null rather than "".
                putSubscriberInfo(AppBridgeModule.class, method, "sendLogV3", "protected", "ASYNC", new g[]{new g(1), new g(0, String.class, "event", "", false), new g(0, JSONObject.class, "params", null, false)});
                method = AppBridgeModule.class.getDeclaredMethod("getAppMetaInfo", c.class);
                putSubscriberInfo(AppBridgeModule.class, method, "app.getAppMetaInfo", "protected", "ASYNC", new g[]{new g(1)});
                method = AppBridgeModule.class.getDeclaredMethod("setLocalStorage", c.class, String.class, String.class);
                putSubscriberInfo(AppBridgeModule.class, method, "app.setLocalStorage", "protected", "ASYNC", new g[]{new g(1), new g(0, String.class, "key", "", false), new g(0, String.class, "value", "", false)});
                method = AppBridgeModule.class.getDeclaredMethod("getLocalStorage", c.class, String.class);
                putSubscriberInfo(AppBridgeModule.class, method, "app.getLocalStorage", "protected", "ASYNC", new g[]{new g(1), new g(0, String.class, "key", "", false)});
                method = AppBridgeModule.class.getDeclaredMethod("updateEntry", c.class, JSONObject.class);
                putSubscriberInfo(AppBridgeModule.class, method, "app.updateEntry", "protected", "ASYNC", new g[]{new g(1), new g(0, JSONObject.class, "entry", null, false)});
                method = AppBridgeModule.class.getDeclaredMethod("clearLocalStorageAll", c.class);
                putSubscriberInfo(AppBridgeModule.class, method, "app.clearLocalStorageAll", "protected", "ASYNC", new g[]{new g(1)});
                method = AppBridgeModule.class.getDeclaredMethod("clearLocalStorageItem", c.class, String.class);
                putSubscriberInfo(AppBridgeModule.class, method, "app.clearLocalStorageItem", "protected", "ASYNC", new g[]{new g(1), new g(0, String.class, "key", "", false)});
                method = AppBridgeModule.class.getDeclaredMethod("printfH5Log", c.class, String.class);
                // The Java method printfH5Log is exposed under the shorter bridge name
                // "app.h5Log".
                putSubscriberInfo(AppBridgeModule.class, method, "app.h5Log", "protected", "ASYNC", new g[]{new g(1), new g(0, String.class, "log", "", false)});
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                // As in the other branches, one missing method drops every AppBridgeModule entry
                // registered so far in this call.
                sSubscriberInfoMap.remove(AppBridgeModule.class);
            }
        } else if (subscriberClass.equals(CommonJsBridge.class)) {
            try {
                Method method;
                method = CommonJsBridge.class.getDeclaredMethod("jsHideLoading", c.class);
                // The Java method jsHideLoading is registered as "app.quit", and close below as
                // "app.enterGame". Renaming a Java method needs only the getDeclaredMethod string
                // changed. Renaming a bridge name needs the matching key in
                // getSubscriberClassMap() changed too, or the class will never be looked up for
                // it.
                putSubscriberInfo(CommonJsBridge.class, method, "app.quit", "public", "ASYNC", new g[]{new g(1)});
                method = CommonJsBridge.class.getDeclaredMethod("close", c.class, String.class, String.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.enterGame", "public", "ASYNC", new g[]{new g(1), new g(0, String.class, "campaign_game_id", "", false), new g(0, String.class, "campaign_id", "", false)});
                method = CommonJsBridge.class.getDeclaredMethod("share", c.class, String.class, String.class, String.class, String.class, String.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.share", "public", "ASYNC", new g[]{new g(1), new g(0, String.class, "type", "", false), new g(0, String.class, "url", "", false), new g(0, String.class, "title", "", false), new g(0, String.class, "desc", "", false), new g(0, String.class, "image_url", "", false)});
                method = CommonJsBridge.class.getDeclaredMethod("enterGoodsList", c.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.enterGoodsList", "public", "ASYNC", new g[]{new g(1)});
                method = CommonJsBridge.class.getDeclaredMethod("enterCourseList", c.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.enterCourseList", "public", "ASYNC", new g[]{new g(1)});
                method = CommonJsBridge.class.getDeclaredMethod("setSwipeDisabled", c.class, int.class);
                // setSwipeDisabled is bound to "app.enterAllCourseList". An int slot's g element
                // gets 0 as its fourth value.
                putSubscriberInfo(CommonJsBridge.class, method, "app.enterAllCourseList", "public", "ASYNC", new g[]{new g(1), new g(0, int.class, "type", 0, false)});
                method = CommonJsBridge.class.getDeclaredMethod("changeMusic", c.class, String.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.changeMusic", "public", "ASYNC", new g[]{new g(1), new g(0, String.class, "type", "", false)});
                method = CommonJsBridge.class.getDeclaredMethod("bugCourse", c.class, String.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.bugCourse", "public", "ASYNC", new g[]{new g(1), new g(0, String.class, "type", "", false)});
                method = CommonJsBridge.class.getDeclaredMethod("feedBack", c.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.feedBack", "public", "ASYNC", new g[]{new g(1)});
                method = CommonJsBridge.class.getDeclaredMethod("applyUpWX", c.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.applyUpWX", "public", "ASYNC", new g[]{new g(1)});
                method = CommonJsBridge.class.getDeclaredMethod("saveImg", c.class, String.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.saveImg", "public", "ASYNC", new g[]{new g(1), new g(0, String.class, "url", "", false)});
                method = CommonJsBridge.class.getDeclaredMethod("payOrder", c.class, String.class, String.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.appPay", "public", "ASYNC", new g[]{new g(1), new g(0, String.class, "params", "", false), new g(0, String.class, "payWay", "", false)});
                method = CommonJsBridge.class.getDeclaredMethod("appLogin", c.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.appLogin", "public", "ASYNC", new g[]{new g(1)});
                method = CommonJsBridge.class.getDeclaredMethod("goGameAnswer", c.class, int.class, String.class, String.class);
                // The int slot comes before the two String slots, so the g elements follow in the
                // order int "index", String "game_id", String "level_answers".
                putSubscriberInfo(CommonJsBridge.class, method, "app.goAnswer", "public", "ASYNC", new g[]{new g(1), new g(0, int.class, "index", 0, false), new g(0, String.class, "game_id", "", false), new g(0, String.class, "level_answers", "", false)});
                method = CommonJsBridge.class.getDeclaredMethod("enterProductionDetail", c.class, String.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.enterProductionDetail", "public", "ASYNC", new g[]{new g(1), new g(0, String.class, "id", "", false)});
                method = CommonJsBridge.class.getDeclaredMethod("getAddressInfo", c.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.getAddressInfo", "public", "ASYNC", new g[]{new g(1)});
                method = CommonJsBridge.class.getDeclaredMethod("exchangeResult", c.class, int.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.exchangeResult", "public", "ASYNC", new g[]{new g(1), new g(0, int.class, "status", 0, false)});
                method = CommonJsBridge.class.getDeclaredMethod("playMiniVoice", c.class, String.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.playMiniVoice", "public", "ASYNC", new g[]{new g(1), new g(0, String.class, "type", "", false)});
                method = CommonJsBridge.class.getDeclaredMethod("backHome", c.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.backHome", "public", "ASYNC", new g[]{new g(1)});
                method = CommonJsBridge.class.getDeclaredMethod("enterLiveRoom", c.class, int.class, String.class, String.class, int.class);
                // This slot order mixes types: int "type", String "class_id", String "lesson_id",
                // then int "classIndex". Swapping two g elements would misalign types against the
                // reflected parameters.
                putSubscriberInfo(CommonJsBridge.class, method, "app.enterRoom", "public", "ASYNC", new g[]{new g(1), new g(0, int.class, "type", 0, false), new g(0, String.class, "class_id", "", false), new g(0, String.class, "lesson_id", "", false), new g(0, int.class, "classIndex", 0, false)});
                method = CommonJsBridge.class.getDeclaredMethod("adjustNavOpacity", c.class, int.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.navOpacity", "public", "ASYNC", new g[]{new g(1), new g(0, int.class, "opacity", 0, false)});
                method = CommonJsBridge.class.getDeclaredMethod("navigateToAppPage", c.class, String.class, JSONObject.class, boolean.class);
                // This entry carries all four value kinds used in the file: String with "",
                // JSONObject with null, boolean with false, plus the leading c slot.
                putSubscriberInfo(CommonJsBridge.class, method, "app.navigateToAppPage", "public", "ASYNC", new g[]{new g(1), new g(0, String.class, "schema", "", false), new g(0, JSONObject.class, "params", null, false), new g(0, boolean.class, "isPopup", false, false)});
                method = CommonJsBridge.class.getDeclaredMethod("showShareDialog", c.class, String.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.showShare", "public", "ASYNC", new g[]{new g(1), new g(0, String.class, "data", "", false)});
                method = CommonJsBridge.class.getDeclaredMethod("shareToWxMoment", c.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.shareToWxMoment", "public", "ASYNC", new g[]{new g(1)});
                method = CommonJsBridge.class.getDeclaredMethod("shareToWx", c.class, int.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.shareToWx", "public", "ASYNC", new g[]{new g(1), new g(0, int.class, "type", 0, false)});
                method = CommonJsBridge.class.getDeclaredMethod("getImage", c.class, String.class, String.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.getImg", "public", "ASYNC", new g[]{new g(1), new g(0, String.class, "name", "", false), new g(0, String.class, "data", "", false)});
                method = CommonJsBridge.class.getDeclaredMethod("navScrollTop", c.class, int.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.navScrollTop", "public", "ASYNC", new g[]{new g(1), new g(0, int.class, "value", 0, false)});
                method = CommonJsBridge.class.getDeclaredMethod("getReportWeeklyInfo", c.class, String.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.shareReportWithWeeklyInfo", "public", "ASYNC", new g[]{new g(1), new g(0, String.class, "data", "", false)});
                method = CommonJsBridge.class.getDeclaredMethod("sendData", c.class, String.class, String.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.sendData", "public", "ASYNC", new g[]{new g(1), new g(0, String.class, "type", "", false), new g(0, String.class, "data", "", false)});
                method = CommonJsBridge.class.getDeclaredMethod("openParentLock", c.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.openParentLock", "public", "ASYNC", new g[]{new g(1)});
                method = CommonJsBridge.class.getDeclaredMethod("getAppInfo", c.class);
                // This is the only entry registered with "SYNC". Among CommonJsBridge entries it
                // is also the only "protected" one, while every AppBridgeModule entry uses
                // "protected".
                putSubscriberInfo(CommonJsBridge.class, method, "app.getAppInfo", "protected", "SYNC", new g[]{new g(1)});
                // Six parameters: four int slots each with 0, then a boolean slot with false, in
                // the same order as the Java signature.
                method = CommonJsBridge.class.getDeclaredMethod("doMotivate", c.class, int.class, int.class, int.class, int.class, boolean.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.doMotivate", "public", "ASYNC", new g[]{new g(1), new g(0, int.class, "star", 0, false), new g(0, int.class, "marginEnd", 0, false), new g(0, int.class, "marginTop", 0, false), new g(0, int.class, "userCoinCount", 0, false), new g(0, boolean.class, "isReachLimit", false, false)});
                method = CommonJsBridge.class.getDeclaredMethod("pageRenderSuccess", c.class, String.class, String.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.pageRenderSuccess", "public", "ASYNC", new g[]{new g(1), new g(0, String.class, "path", "", false), new g(0, String.class, "url", "", false)});
                method = CommonJsBridge.class.getDeclaredMethod("pageRenderFailure", c.class, String.class, String.class, int.class, String.class);
                // The int "err_no" slot sits between the String slots "url" and "err_tips",
                // matching the method's fourth parameter.
                putSubscriberInfo(CommonJsBridge.class, method, "app.pageRenderFailure", "public", "ASYNC", new g[]{new g(1), new g(0, String.class, "path", "", false), new g(0, String.class, "url", "", false), new g(0, int.class, "err_no", 0, false), new g(0, String.class, "err_tips", "", false)});
                method = CommonJsBridge.class.getDeclaredMethod("getWebViewLoadStep", c.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.getWebviewLoadStep", "public", "ASYNC", new g[]{new g(1)});
                method = CommonJsBridge.class.getDeclaredMethod("track", c.class, String.class, JSONObject.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.track", "public", "ASYNC", new g[]{new g(1), new g(0, String.class, "event", "", false), new g(0, JSONObject.class, "params", null, false)});
                method = CommonJsBridge.class.getDeclaredMethod("showLoading", c.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.showLoading", "public", "ASYNC", new g[]{new g(1)});
                method = CommonJsBridge.class.getDeclaredMethod("hideLoading", c.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.hideLoading", "public", "ASYNC", new g[]{new g(1)});
                method = CommonJsBridge.class.getDeclaredMethod("handleShareIcon", c.class, int.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.handleShareIcon", "public", "ASYNC", new g[]{new g(1), new g(0, int.class, "type", 0, false)});
                method = CommonJsBridge.class.getDeclaredMethod("loadEvaluationResource", c.class, String.class, String.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.loadEvaluationResource", "public", "ASYNC", new g[]{new g(1), new g(0, String.class, "type", "", false), new g(0, String.class, "url", "", false)});
                method = CommonJsBridge.class.getDeclaredMethod("setBackIconColor", c.class, String.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.setBackIconColor", "public", "ASYNC", new g[]{new g(1), new g(0, String.class, "value", "", false)});
                method = CommonJsBridge.class.getDeclaredMethod("log", c.class, String.class, String.class, int.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.log", "public", "ASYNC", new g[]{new g(1), new g(0, String.class, "tag", "", false), new g(0, String.class, "msg", "", false), new g(0, int.class, "level", 0, false)});
                method = CommonJsBridge.class.getDeclaredMethod("showNav", c.class, int.class);
                putSubscriberInfo(CommonJsBridge.class, method, "app.showNav", "public", "ASYNC", new g[]{new g(1), new g(0, int.class, "type", 0, false)});
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                // This block registers the most methods, so a single lookup failure here throws
                // away the largest set of already-registered entries.
                sSubscriberInfoMap.remove(CommonJsBridge.class);
            }
        }
    }

    /**
     * Registers one reflected method for a class under bridgeName. It creates the class's m entry
     * in sSubscriberInfoMap on the first call for that class. privilege and scope are passed
     * through unchanged as the strings given by the caller.
     */
    private static void putSubscriberInfo(Class<?> subscriberClass, Method method, String bridgeName, String privilege, String scope, g[] paramInfos) {
        // setAccessible(true) lets later reflective invocation reach handler methods that are not
        // public. The method objects come from getDeclaredMethod, which also returns non-public
        // methods.
        method.setAccessible(true);
        m subscriberInfo;
        // Get-or-create: later methods of the same class reuse the m made for its first method. So
        // all of a class's entries end up in one object.
        if (sSubscriberInfoMap.containsKey(subscriberClass)) {
            subscriberInfo = sSubscriberInfoMap.get(subscriberClass);
        } else {
            subscriberInfo = new m();
            sSubscriberInfoMap.put(subscriberClass, subscriberInfo);
        }
        // The f object bundles the Method with the four descriptors, and is passed to the class's
        // m object along with bridgeName.
        subscriberInfo.a(bridgeName, new f(method, bridgeName, privilege, scope, paramInfos));
    }

    @Override
    public void getSubscriberInfoMap(Map<Class<?>, m> subscriberInfoMap, String classNameKey) {
        // The fill happens only once through this path, since after the first call the map is
        // never empty again.
        if (sClassNameMap.isEmpty()) {
            getSubscriberClassMap();
        }

        // An unknown key skips reflection, but the copy below still runs. The caller then receives
        // whatever classes earlier calls already registered.
        if (sClassNameMap.containsKey(classNameKey)) {
            Class<?> subscriberClass = sClassNameMap.get(classNameKey);
            putSubscriberInfoMap(subscriberClass);
        }

        // This copies every class registered so far, not only the one just requested. Keys already
        // in the caller's map are overwritten with the shared m objects.
        subscriberInfoMap.putAll(sSubscriberInfoMap);
    }

    /**
     * Each key here must equal a bridgeName string used in putSubscriberInfoMap, and must map to
     * the class whose branch registers that name. Otherwise a request for the name would reflect
     * the wrong class or none. The three try blocks keep the groups separate.
     */
    private void getSubscriberClassMap() {
        try {
            // All six MediaBridgeModule bridge names, each mapped to the class whose branch
            // registers it.
            sClassNameMap.put("app.preloadMedia", MediaBridgeModule.class);
            sClassNameMap.put("app.playMedia", MediaBridgeModule.class);
            sClassNameMap.put("app.pauseMedia", MediaBridgeModule.class);
            sClassNameMap.put("app.stopMedia", MediaBridgeModule.class);
            sClassNameMap.put("app.sendCharacterSuccess", MediaBridgeModule.class);
            sClassNameMap.put("app.getModuleInfo", MediaBridgeModule.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            sClassNameMap.put("app.fetch", AppBridgeModule.class);
            // These keys keep the unprefixed form used when AppBridgeModule registers "jumpPage"
            // and "sendLogV3".
            sClassNameMap.put("jumpPage", AppBridgeModule.class);
            sClassNameMap.put("sendLogV3", AppBridgeModule.class);
            sClassNameMap.put("app.getAppMetaInfo", AppBridgeModule.class);
            sClassNameMap.put("app.setLocalStorage", AppBridgeModule.class);
            sClassNameMap.put("app.getLocalStorage", AppBridgeModule.class);
            sClassNameMap.put("app.updateEntry", AppBridgeModule.class);
            sClassNameMap.put("app.clearLocalStorageAll", AppBridgeModule.class);
            sClassNameMap.put("app.clearLocalStorageItem", AppBridgeModule.class);
            sClassNameMap.put("app.h5Log", AppBridgeModule.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Keys follow the bridge names, not the Java method names: "app.quit" leads to
            // CommonJsBridge, where jsHideLoading is registered under that name.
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
            sClassNameMap.put("app.enterRoom", CommonJsBridge.class);
            sClassNameMap.put("app.navOpacity", CommonJsBridge.class);
            sClassNameMap.put("app.navigateToAppPage", CommonJsBridge.class);
            sClassNameMap.put("app.showShare", CommonJsBridge.class);
            sClassNameMap.put("app.shareToWxMoment", CommonJsBridge.class);
            sClassNameMap.put("app.shareToWx", CommonJsBridge.class);
            sClassNameMap.put("app.getImg", CommonJsBridge.class);
            sClassNameMap.put("app.navScrollTop", CommonJsBridge.class);
            sClassNameMap.put("app.shareReportWithWeeklyInfo", CommonJsBridge.class);
            sClassNameMap.put("app.sendData", CommonJsBridge.class);
            sClassNameMap.put("app.openParentLock", CommonJsBridge.class);
            // "app.getAppInfo" is looked up like every other name. Its different scope and
            // privilege are carried only in the entry built by putSubscriberInfo.
            sClassNameMap.put("app.getAppInfo", CommonJsBridge.class);
            sClassNameMap.put("app.doMotivate", CommonJsBridge.class);
            sClassNameMap.put("app.pageRenderSuccess", CommonJsBridge.class);
            sClassNameMap.put("app.pageRenderFailure", CommonJsBridge.class);
            sClassNameMap.put("app.getWebviewLoadStep", CommonJsBridge.class);
            sClassNameMap.put("app.track", CommonJsBridge.class);
            sClassNameMap.put("app.showLoading", CommonJsBridge.class);
            sClassNameMap.put("app.hideLoading", CommonJsBridge.class);
            sClassNameMap.put("app.handleShareIcon", CommonJsBridge.class);
            sClassNameMap.put("app.loadEvaluationResource", CommonJsBridge.class);
            sClassNameMap.put("app.setBackIconColor", CommonJsBridge.class);
            sClassNameMap.put("app.log", CommonJsBridge.class);
            sClassNameMap.put("app.showNav", CommonJsBridge.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSubscriberClassMap(Map<String, Class<?>> classNameMap) {
        getSubscriberClassMap();

        // The caller receives every bridge name known here, with its handler class, overwriting
        // any equal keys already in its map.
        classNameMap.putAll(sClassNameMap);
    }
}
