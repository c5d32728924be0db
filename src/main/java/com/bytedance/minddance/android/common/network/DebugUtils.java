/*
 * Answers debug-feature questions for the network layer. isDebugMode is the gate: the BOE, PPE and
 * TTWebView switches read their stored setting from CommonAppSettingHelper only in debug mode. The
 * color-change switch also needs BOE to be enabled, so it chains through both checks. Each method
 * first lets PatchProxy replace its result.
 */
package com.bytedance.minddance.android.common.network;

import android.util.Log;

import com.bytedance.minddance.android.common.properties.PropertiesProvider;
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dallaren.android.appcontext.AppConfigDelegate;

public class DebugUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static boolean isDebugMode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 750);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Debug mode holds when h.b() is true or the channel property equals "local_test". A
        // missing property gives false for that half, because equals is called on the literal.
        boolean result = com.bytedance.common.utility.h.b() || "local_test"
                .equals(PropertiesProvider.getInstance(AppConfigDelegate.INSTANCE.getApplication()).getProperty("meta_umeng_channel"));
        // Reads the channel property a second time, only for the log line.
        Log.d("DebugUtils", "isDebugMode result:" + result + " channel:" + PropertiesProvider.getInstance(AppConfigDelegate.INSTANCE
                .getApplication()).getProperty("meta_umeng_channel"));
        return result;
    }

    public static boolean isBoeEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 752);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Outside debug mode the stored switch is ignored and BOE is off; inside debug mode, an
        // unset switch also means off.
        if (isDebugMode()) {
            return CommonAppSettingHelper
                    .getInstance()
                    .getBoolean("debug_net_boe", false);
        }
        return false;
    }

    public static boolean isPpeEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 753);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (isDebugMode()) {
            return CommonAppSettingHelper
                    .getInstance()
                    .getBoolean("debug_net_ppe", false);
        }
        return false;
    }

    public static boolean isTtWebViewDebug() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 754);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Unlike the other switches, this one defaults to true, both outside debug mode and when
        // the setting is unset inside it.
        if (isDebugMode()) {
            return CommonAppSettingHelper
                    .getInstance()
                    .getBoolean("debug_ttwebview", true);
        }
        return true;
    }

    public static boolean isColorChangeEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 755);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Color change needs BOE, which itself needs debug mode, so outside debug mode this
        // returns false without reading its own setting.
        if (!isBoeEnabled()) {
            return false;
        }
        return CommonAppSettingHelper
                .getInstance()
                .getBoolean("debug_change_color", false);
    }
}
