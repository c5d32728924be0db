/*
 * Holds process-wide environment state: string keys and version values, a shared map of app
 * information, and a debug flag that also switches logging on or off. The static initializer calls
 * setApkDebuggable(false), so logging starts off and isApkDebuggable returns false until a caller
 * sets the flag true. Even then, true needs both a context from VesselManager.init and an
 * application marked debuggable.
 */
package com.bytedance.flutter.vessel;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.bytedance.flutter.vessel.utils.log.VesselLog;

import java.util.HashMap;
import java.util.Map;

public class VesselEnvironment {
    public static final String VESSEL_VERSION = "1.0.0";
    public static final String FLUTTER_VERSION = "1.12.13";

    public static final String KEY_INSTALL_ID = "installId";
    public static final String KEY_IS_BOE = "isBoe";
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_APP_ID = "appId";
    public static final String KEY_DEVICE_ID = "deviceId";
    public static final String KEY_APP_NAME = "appName";
    public static final String KEY_APP_VERSION = "appVersion";
    public static final String KEY_SESSION_KEY = "sessionKey";
    public static final String KEY_DEBUG_MODE = "debugMode";
    public static final String KEY_SDK_VERSION = "sdkVersion";
    public static final String KEY_FLUTTER_VERSION = "flutterVersion";
    public static final String KEY_UPDATE_VERSION_CODE = "updateVersionCode";

    public static boolean IS_OVERSEA = false;
    /**
     * The initial true never survives class loading, because the static block below overwrites it
     * with false.
     */
    private static boolean isApkDebug = true;

    private static Map<String, String> appInfo = new HashMap<>();

    static {
        setApkDebuggable(false);
    }

    public static void openLog(boolean isOpen) {
        VesselLog.openLog(isOpen);
    }

    public static void setApkDebuggable(boolean isDebuggable) {
        isApkDebug = isDebuggable;
        openLog(isDebuggable);
    }

    public static boolean isApkDebuggable() {
        Context context = VesselManager.getInstance().getContext();
        if (context == null) {
            return false;
        }

        if (!isApkDebug) {
            return false;
        }

        try {
            // The result is written back into the flag, so once an app is found not debuggable,
            // every later call returns false without reading the flags again.
            return (isApkDebug = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)));
        } catch (Exception e) {
            e.printStackTrace();
            // If reading the flags throws, the app is reported as debuggable and the flag is left
            // unchanged.
            return true;
        }
    }

    public static Map<String, String> getCommonAppInfo() {
        return appInfo;
    }

    public static String getCommonAppValue(String key) { return appInfo.get(key); }

    /**
     * A null map is ignored; otherwise entries are merged, and a key that is already present takes
     * the new value.
     */
    public static void addCommonAppInfo(Map<String, String> info) {
        if (info == null) {
            return;
        }
        appInfo.putAll(info);
    }

    public static String getSdkVersion() {
        return "1.0.4.1";
    }
}
