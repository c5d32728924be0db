/*
 * Supplies the dependency callbacks that the Cronet/TTNet network stack pulls values from: app and
 * device identity, carrier region, logging switch and a bypass JSON. initCronetDepend hands the
 * single INSTANCE to org.chromium.d and org.chromium.c, after which the stack calls the overridden
 * getters on it. Every method with a PatchProxy check first asks the Robust PatchProxy whether a
 * loaded patch handles the call, and if so returns the patched result instead of running its own
 * body. The carrier region is cached in the instance once a lookup gives a non-empty value. The
 * bypass JSON is rebuilt from two fixed lists on every call.
 */
package com.bytedance.minddance.android.common.network;

import android.text.TextUtils;

import com.bytedance.minddance.android.common.log.MLogger;
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper;
import com.bytedance.minddance.android.common.device.PhoneInfoUtils;
import com.bytedance.ttnet.b.a;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dallaren.android.appcontext.AppConfigDelegate;
import com.dallaren.android.slardar.appLog.AppLogConfig;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.t;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * TTNet的依赖
 * 在初始化TTNetInit时调用。
 */
public class TTNetDependAdapter extends a {
    /**
     * Robust patch redirect handle passed to every PatchProxy call in this class; being static,
     * one handle covers all calls on INSTANCE.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Eager singleton; with the constructor private this is the only instance, and it is the one
     * initCronetDepend registers.
     */
    public static TTNetDependAdapter INSTANCE = new TTNetDependAdapter();
    /**
     * Empty means "not resolved yet", so a lookup that returns an empty string is simply repeated
     * on the next getCarrierRegion call.
     */
    private String carrierRegion = "";

    private TTNetDependAdapter() {

    }

    /**
     * TTNetHelper.init calls this first, before TTNetInit is configured. Any failure is logged and
     * rethrown, so the caller's catch block stops the rest of that initialization.
     */
    public static void initCronetDepend() throws Throwable {
        if (PatchProxy.proxy(new Object[0], null, quickRedirect, true, 841).isSupported) {
            return;
        }

        try {
            org.chromium.d.a().setAdapter(INSTANCE);
            org.chromium.c.a().a(INSTANCE);
        } catch (Throwable e) {
            com.bytedance.common.utility.h.d("TTNetDependAdapter", "load CronetDependManager exception: " + e);
            throw e;
        }
    }

    @Override
    public String getBypassBOEJSON() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 842);
        // No caching here: each unpatched call rebuilds the JSON and logs it again.
        return proxy.isSupported ? (String) proxy.result : buildBypassBoeJson();
    }

    @Override
    public String getCarrierRegion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 843);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Debug builds read the "debug_carrier_region" setting (default ""), release builds read
        // the SIM country. For example, a debug build with no such setting stores "" and looks
        // again on every call.
        if (TextUtils.isEmpty(carrierRegion)) {
            if (DebugUtils.isDebugMode()) {
                carrierRegion = CommonAppSettingHelper.getInstance().getString("debug_carrier_region", "");
            } else {
                carrierRegion = PhoneInfoUtils.getSimCountry(AppConfigDelegate.INSTANCE.getApplication());
            }
        }
        return carrierRegion;
    }

    /**
     * A new list is built on every call, so a caller that changes it does not affect later calls;
     * it holds eight fixed hosts.
     */
    private ArrayList<String> getBypassHostList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 844);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        ArrayList<String> hostList = new ArrayList<>();
        hostList.add("staging-web.service.example");
        hostList.add("storage-test.internal.example");
        hostList.add("analytics.internal.example");
        hostList.add("images-test.internal.example");
        hostList.add("config.service.example");
        hostList.add("metrics.service.example");
        hostList.add("api.service.example");
        hostList.add("preload.internal.example");
        return hostList;
    }

    /**
     * Four fixed path prefixes, again returned as a fresh list per call.
     */
    private ArrayList<String> getBypassPathList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 845);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        ArrayList<String> pathList = new ArrayList<>();
        pathList.add("/service/2/app_log/");
        pathList.add("/service/settings/v3/");
        pathList.add("/monitor/collect/");
        pathList.add("/feedback/2/post_message/");
        return pathList;
    }

    /**
     * Builds the JSON by string concatenation, paths first, then hosts. For example, paths
     * ["/a/","/b/"] and hosts ["h"] give
     * {"bypass_boe_path_list":["/a/","/b/"],"bypass_boe_host_list":["h"]}.
     */
    private String buildBypassBoeJson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 846);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        ArrayList<String> bypassPathList = this.getBypassPathList();
        ArrayList<String> bypassHostList = this.getBypassHostList();

        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"bypass_boe_path_list\":[");
        for (int i = 0; i < bypassPathList.size(); i++) {
            // A comma goes before every element except the first, so there is no trailing comma
            // and an empty list yields [].
            if (i != 0) {
                builder.append(",");
            }
            builder.append("\"").append(bypassPathList.get(i)).append("\"");
        }
        builder.append("],");
        builder.append("\"bypass_boe_host_list\":[");
        for (int i = 0; i < bypassHostList.size(); i++) {
            if (i != 0) {
                builder.append(",");
            }
            builder.append("\"").append(bypassHostList.get(i)).append("\"");
        }
        builder.append("]}");
        String jsonString = builder.toString();
        com.bytedance.common.utility.h.b("TTNetDependAdapter", "init byPassJson:" + jsonString);
        return jsonString;
    }

    @Override
    public void sendAppMonitorEvent(String traceCode, String sendEventName) {
        if (PatchProxy.proxy(new Object[]{traceCode, sendEventName}, this, quickRedirect, false, 847).isSupported) {
            return;
        }

        try {
            if (com.bytedance.common.utility.h.b()) {
                com.bytedance.common.utility.h.b("TTNetDependAdapter", "Get monitor json = " + traceCode + " logType = " + sendEventName);
            }
            com.bytedance.news.common.service.manager.d.a(IMonitor.class).monitorLogSend(sendEventName, new JSONObject(traceCode));
        } catch (Throwable e) {
            MLogger.logErrorWithThrowable("Exception", "Exception", e);
        }
    }

    @Override
    public boolean loggerDebug() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 848);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        String channel = AppConfigDelegate.INSTANCE.getChannel();
        // True when either operand holds; calling equals on the literal means a null channel gives
        // false instead of throwing.
        return com.bytedance.common.utility.h.b() || "local_test".equals(channel);
    }

    @Override
    public String getIId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 849);
        return proxy.isSupported ? (String) proxy.result : t.c();
    }

    @Override
    public String getDeviceId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 850);
        return proxy.isSupported ? (String) proxy.result : t.b();
    }

    @Override
    public String getUserId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 851);
        return proxy.isSupported ? (String) proxy.result : AppLog.j();
    }

    @Override
    public String getAppId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 852);
        // The numeric id is turned into its decimal string with String.valueOf.
        return proxy.isSupported ? (String) proxy.result : String.valueOf(AppLog.i());
    }

    @Override
    public String getAppName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 853);
        return proxy.isSupported ? (String) proxy.result : AppConfigDelegate.INSTANCE.getAppName();
    }

    @Override
    public String getChannel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 854);
        return proxy.isSupported ? (String) proxy.result : AppConfigDelegate.INSTANCE.getChannel();
    }

    @Override
    public String getVersionCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 855);
        return proxy.isSupported ? (String) proxy.result : String.valueOf(AppConfigDelegate.INSTANCE.getVersionCode());
    }

    @Override
    public String getVersionName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 856);
        return proxy.isSupported ? (String) proxy.result : AppConfigDelegate.INSTANCE.getVersionName();
    }

    @Override
    public String getUpdateVersionCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 857);
        return proxy.isSupported ? (String) proxy.result : String.valueOf(AppConfigDelegate.INSTANCE.getUpdateVersionCode());
    }

    @Override
    public String getManifestVersionCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 858);
        // Reports the same value as getVersionCode, not the update version code.
        return proxy.isSupported ? (String) proxy.result : String.valueOf(AppConfigDelegate.INSTANCE.getVersionCode());
    }

    @Override
    public String getAbFlag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 859);
        // Unless patched, always the string "0".
        return proxy.isSupported ? (String) proxy.result : String.valueOf(0);
    }

    @Override
    public String getAbVersion() {
        // This getter and getAbClient and getAbFeature have no PatchProxy check, so they always
        // return null.
        return null;
    }

    @Override
    public String getAbClient() {
        return null;
    }

    @Override
    public String getUUID() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 860);
        return proxy.isSupported ? (String) proxy.result : AppLogConfig.getTag();
    }

    @Override
    public String getAbFeature() {
        return null;
    }

    @Override
    public String getOpenUdid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 861);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A fresh map is handed to t.a and only its "openudid" entry is read. When l.a accepts
        // that entry, "" is returned in its place.
        Map<String, String> params = new HashMap<>();
        t.a(params);
        String openUdid = params.get("openudid");
        return com.bytedance.common.utility.l.a(openUdid) ? "" : openUdid;
    }
}
