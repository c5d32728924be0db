/*
 * Sets up the TTNet network stack and supplies the hooks it calls around each request. init
 * registers the Cronet dependency adapter and NetworkConfigProvider, sets wait time and init
 * options, wraps the cookie-share interceptor, then starts TTNet with an API hook and a monitor
 * hook. The API hook appends a cached ROM version and carrier region to outgoing URLs and, until
 * the user has agreed to permissions, fills only a minimal common-parameter set. The monitor hook
 * turns each finished request into a JSON record (exception name and Cronet error codes, request
 * indices, timings, Cronet status, background flag) and passes it to reporting calls, but only
 * after that agreement. Every method with a PatchProxy check tries a Robust patch first.
 */
package com.bytedance.minddance.android.common.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.apm.b_2;
import com.bytedance.frameworks.baselib.network.connectionclass.CdnConnectionClassManager;
import com.bytedance.frameworks.baselib.network.connectionclass.ConnectionClassManager;
import com.bytedance.frameworks.baselib.network.http.BaseHttpRequestInfo;
import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.minddance.android.common.component.ActivityStack;
import com.bytedance.minddance.android.common.cookie.CookieShareManager;
import com.bytedance.minddance.android.common.log.MLogger;
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper;
import com.bytedance.minddance.android.common.device.RomUtils;
import com.bytedance.minddance.android.common.device.PhoneInfoUtils;
import com.bytedance.minddance.android.user.UserInfoDelegate;
import com.bytedance.ttnet.TTNetInit;
import com.bytedance.ttnet.c.b;
import com.bytedance.ttnet.config.AppConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dallaren.android.appcontext.AppConfigDelegate;
import com.dallaren.android.store.KeyValueStore;
import com.dallaren.android.store.StoreFactoryDelegator;
import com.ss.android.agilelogger.ALog;
import com.ss.android.common.applog.r;
import com.ss.android.common.applog.t;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @devDoc TTNet方法调用入口
 */
public class TTNetHelper {
    /**
     * Robust patch redirect handle used by the static methods; each anonymous hook below declares
     * its own.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Created on the first getCronetConfigStore call and reused after that.
     */
    private static com.dallaren.android.store.KeyValueStore cronetConfigStore;

    /**
     * 为接口API创建代理后的回调
     */
    private static final NetworkParams.ApiProcessHook<b> apiProcessHook = new NetworkParams.ApiProcessHook() {
        public static ChangeQuickRedirect quickRedirect;

        // Per-hook caches filled on the first addCommonParams call. Empty means not loaded yet, so
        // an empty lookup result is retried on the next call. The carrier-region cache is separate
        // from the one in TTNetDependAdapter.
        String romVersion = "";
        String carrierRegion = "";

        @Override
        public void handleApiError(String url, Throwable throwable, long sendTime, BaseHttpRequestInfo info) {
            // The cast to b throws ClassCastException if the stack passes request info of another
            // type; handleApiOk casts the same way.
            notifyApiError(url, throwable, sendTime, (b) info);
        }

        @Override
        public void handleApiOk(String url, long sendTime, BaseHttpRequestInfo info) {
            notifyApiOk(url, sendTime, (b) info);
        }

        public void notifyApiError(String url, Throwable throwable, long sendTime, b requestInfo) {

        }

        public void notifyApiOk(String url, long sendTime, b requestInfo) {

        }

        @Override
        public String addRequestVertifyParams(String url, boolean addPublicParams, Object... objects) {
            // Returns the URL unchanged; no verification parameters are added here.
            return url;
        }

        @Override
        public String addCommonParams(String url, boolean addOtherParams) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, new Byte(addOtherParams ? (byte) 1 : (byte) 0)},
                    this, quickRedirect, false, 869);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }

            // Each value is looked up only while its cache is empty, so the lookups run once per
            // hook after the first non-empty result.
            if (TextUtils.isEmpty(romVersion)) {
                romVersion = RomUtils.getRomVersion();
            }

            if(TextUtils.isEmpty(carrierRegion)) {
                if (DebugUtils.isDebugMode()) {
                    carrierRegion = CommonAppSettingHelper.getInstance().getString("debug_carrier_region", "");
                } else {
                    carrierRegion = PhoneInfoUtils.getSimCountry(AppConfigDelegate.INSTANCE.getApplication());
                }
            }

            // The carrier region is handed to r.a on every call, before the URL itself is passed
            // to r.a.
            r.a("carrier_region", carrierRegion);

            String finalUrl = r.a(url, addOtherParams);
            return (finalUrl.contains("?") ? finalUrl + "&rom_version=" + romVersion : finalUrl + "?rom_version=" + romVersion) + "&event_position=app";
        }

        @Override
        public void putCommonParams(Map commonParams, boolean needCommonParams) {
            if (PatchProxy.proxy(new Object[]{commonParams, new Byte(needCommonParams ? (byte) 1 : (byte) 0)}, this,
                    quickRedirect, false, 870).isSupported) {
                return;
            }

            // Before the user agrees, only channel, aid and update_version_code are put, each as a
            // string, and needCommonParams is ignored.
            if (TTNetHelper.checkUserAgreePermission()) {
                r.a(commonParams, needCommonParams);
            } else {
                commonParams.put("channel", AppConfigDelegate.INSTANCE.getChannel());
                commonParams.put("aid", String.valueOf(AppConfigDelegate.INSTANCE.getAid()));
                commonParams.put("update_version_code", String.valueOf(AppConfigDelegate.INSTANCE.getUpdateVersionCode()));
            }

        }

        @Override
        public void onTryInit() {
            if (PatchProxy.proxy(new Object[0], this,
                    quickRedirect, false, 871).isSupported) {
                return;
            }
            // Called by TTNet when it tries to initialize; the work is delegated to t.a with no
            // other steps.
            t.a();
        }
    };

    /**
     * 监控流程回调，可记录每次网络请求的状态
     */
    private static final NetworkParams.MonitorProcessHook<b> monitorProcessHook = new NetworkParams.MonitorProcessHook() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void monitorApiError(long sentTime, long recivedTime, String url, String remoteIp,
                                    BaseHttpRequestInfo requestInfo, Throwable throwable) {
            // Both monitor callbacks cast the request info to b before reporting, the same way as
            // the API hook.
            reportMonitorError(sentTime, recivedTime, url, remoteIp, (b) requestInfo, throwable);
        }

        @Override
        public void monitorApiOk(long sentTime, long recivedTime, String url, String remoteIp,
                                 BaseHttpRequestInfo requestInfo) {
            reportMonitorSuccess(sentTime, recivedTime, url, remoteIp, (b) requestInfo);
        }

        public void reportMonitorError(long sentTime, long recivedTime, String url,
                                       String remoteIp, b requestInfo, Throwable exception) {
            if (PatchProxy.proxy(new Object[]{sentTime, recivedTime, url, remoteIp, requestInfo, exception},
                    this, quickRedirect, false, 872).isSupported) {
                return;
            }
            // No record of any kind is built or sent until the user has agreed.
            if (!checkUserAgreePermission())
                return;
            // Any Throwable in the body is swallowed, so a reporting failure never reaches the
            // request path and simply drops this record.
            try {
                // One-element array passed to d.a together with the exception; nt is the int that
                // d.a returns and is reported as the status.
                String[] errorInfo = new String[1];
                int nt = com.ss.android.common.util.d.a(exception, errorInfo);
                JSONObject jsonObject = new JSONObject();
                if (exception != null && !com.bytedance.common.utility.l.a(exception.getClass().getName())) {
                    jsonObject.put("ex_name", exception.getClass().getName());
                    // The message and the init message are added only when nt is 1 and the
                    // "ex_message_open" check passes, or when the "debug_ex_message_open" check
                    // passes, whatever nt is.
                    if ((nt == 1 && b_2.b("ex_message_open")) || b_2.b("debug_ex_message_open")) {
                        String message = com.bytedance.ttnet.utils.e.a(exception);
                        if (!(com.bytedance.common.utility.l.a(message)))
                            jsonObject.put("ex_message", message);
                        String initMessage = com.bytedance.ttnet.b_2.a();
                        if (!(com.bytedance.common.utility.l.a(initMessage)))
                            jsonObject.put("cronet_init_ex_message", initMessage);
                    }
                }
                putCronetErrorCodes(exception, jsonObject);
                // When l.a accepts errorInfo[0], the request's remoteIp takes its place. The
                // reqContext cast to e throws ClassCastException for other types, which the outer
                // catch turns into a dropped record. index and httpIndex are written only when
                // positive.
                if (com.bytedance.common.utility.l.a(errorInfo[0])) {
                    if (requestInfo != null) {
                        errorInfo[0] = requestInfo.remoteIp;
                        if (requestInfo.reqContext != null) {
                            if (((com.bytedance.ttnet.c.e) requestInfo.reqContext).b > 0)
                                jsonObject.put("index", ((com.bytedance.ttnet.c.e) requestInfo.reqContext).b);
                            if (((com.bytedance.ttnet.c.e) requestInfo.reqContext).a > 0)
                                jsonObject.put("httpIndex", ((com.bytedance.ttnet.c.e) requestInfo.reqContext).a);
                        }
                    }
                }
                // Also adds the Cronet status fields, but only when requestInfo is non-null.
                putRequestTiming(requestInfo, jsonObject);
                if (ActivityStack.isBackground()) {
                    // Background flag is stored as the string "1" or "0", not as a boolean.
                    jsonObject.put("background", "1");
                } else {
                    jsonObject.put("background", "0");
                }
                com.bytedance.article.common.monitor.a_2.a().a(url, nt, errorInfo[0], sentTime, jsonObject);
                // For file downloads each of the two b_2 reports runs only when its own check
                // passes; all other requests get both reports unconditionally.
                if (requestInfo != null && (requestInfo.downloadFile)) {
                    if (b_2.b("downloadFileError"))
                        b_2.b(sentTime, recivedTime, url, errorInfo[0], remoteIp, nt, jsonObject);
                    if (b_2.b("downloadFileSuccess"))
                        b_2.a(sentTime, recivedTime, url, errorInfo[0], remoteIp, nt, jsonObject);

                } else {
                    b_2.b(sentTime, recivedTime, url, errorInfo[0], remoteIp, nt, jsonObject);
                    b_2.a(sentTime, recivedTime, url, errorInfo[0], remoteIp, nt, jsonObject);
                }

                ALog.e("TTNetHelper", "error ---sendTime = " + recivedTime + " url = " + url + " remoteIp[0] = " + errorInfo[0] +
                        " traceCode = " + remoteIp + " status = " + nt + " nt = " + nt + " jsonObject = " + jsonObject);
            } catch (Throwable ignore) {
            }
        }

        // Mirrors reportMonitorError for successful requests, always reporting status 200 and
        // sending no exception data.
        public void reportMonitorSuccess(long sendTime, long recivedTime, String url,
                                         String remoteIp, b requestInfo) {

            if (PatchProxy.proxy(new Object[]{sendTime, recivedTime, url, remoteIp, requestInfo},
                    this, quickRedirect, false, 873).isSupported) {
                return;
            }
            if (!checkUserAgreePermission()) return;
            try {
                // nOrigUrl[0] starts as null; when l.a accepts it, it is filled from
                // requestInfo.remoteIp, as in the error path.
                String[] nOrigUrl = new String[1];
                JSONObject extraInfo = new JSONObject();
                // A URL containing "&config_retry=b" is tagged with log_config_retry = 1.
                if (url.contains("&config_retry=b")) {
                    extraInfo.put("log_config_retry", 1);
                }
                if (com.bytedance.common.utility.l.a(nOrigUrl[0])) {
                    if (requestInfo != null) {
                        nOrigUrl[0] = requestInfo.remoteIp;
                        if (requestInfo.reqContext != null) {
                            if (((com.bytedance.ttnet.c.e) requestInfo.reqContext).b > 0)
                                extraInfo.put("index", ((com.bytedance.ttnet.c.e) requestInfo.reqContext).b);

                            if (((com.bytedance.ttnet.c.e) requestInfo.reqContext).a > 0)
                                extraInfo.put("httpIndex", ((com.bytedance.ttnet.c.e) requestInfo.reqContext).a);
                        }
                    }
                }
                putRequestTiming(requestInfo, extraInfo);
                com.bytedance.article.common.monitor.a_2.a().a(url, 200, nOrigUrl[0], sendTime, extraInfo);
                // Downloads report through b_2.a only when the "downloadFileSuccess" check passes;
                // other requests always report.
                if (requestInfo != null && (requestInfo.downloadFile)) {
                    if (b_2.b("downloadFileSuccess"))
                        b_2.a(sendTime, recivedTime, url, nOrigUrl[0], remoteIp, 200, extraInfo);
                } else {
                    b_2.a(sendTime, recivedTime, url, nOrigUrl[0], remoteIp, 200, extraInfo);
                }
            } catch (Throwable ignore) {
            }
        }

    };

    /**
     * Permission gate used by putCommonParams and by both monitor reports; it delegates to
     * UserInfoDelegate unless patched.
     */
    private static boolean checkUserAgreePermission() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, quickRedirect, true, 863);
        return proxy.isSupported ? (boolean) proxy.result : UserInfoDelegate.INSTANCE.isUserAgreePermission();
    }

    /**
     * 初始化 Cronet 与 TTNet 的依赖及请求回调
     *
     * @param ctx {@link Context}
     */
    public static void init(Context ctx) {
        if (PatchProxy.proxy(new Object[]{ctx}, null, quickRedirect, true, 862).isSupported) {
            return;
        }
        try {
            //init Cronet Depend
            TTNetDependAdapter.initCronetDepend();
            //init TTNET Depend
            TTNetInit.setTTNetDepend(NetworkConfigProvider.getInstance());
            //设置初始化TTNET的等待时间为0s
            TTNetInit.setFirstRequestWaitTime(0);
            TTNetInit.setInitOption(false);
            //内部自启cronet
            AppConfig.a(ctx).c(true);

            // Wraps the interceptor currently set, so the previous one is passed into
            // CookieShareManager rather than dropped.
            NetworkParams.setCookieShareInterceptor(CookieShareManager.getInstance(NetworkParams.getCookieShareInterceptor()));
            // Depending on h.a(ctx), one of two start calls runs with the same hooks;
            // tryInitExtended takes one extra true flag.
            if (com.ss.android.common.util.h.a(ctx)) {
                TTNetInit.tryInit(
                        ctx,
                        AppConfigDelegate.INSTANCE.getApplication(),
                        apiProcessHook,
                        monitorProcessHook,
                        null,
                        true
                );
            } else {
                TTNetInit.tryInitExtended(
                        ctx,
                        AppConfigDelegate.INSTANCE.getApplication(),
                        apiProcessHook,
                        monitorProcessHook,
                        null,
                        true,
                        true
                );
            }
        } catch (Throwable throwable) {
            MLogger.logErrorWithThrowable("TTNetHelper", "Exception", throwable);
        }
    }

    /**
     * Scans the exception message for "ErrorCode=" and "InternalErrorCode=" and stores the digits
     * and minus signs that follow. Space characters are skipped, and the first other character
     * ends the code. For example, "ErrorCode= -105, x" gives cronet_error_code "-105". A null
     * exception, a null JSON object, or a message that l.a accepts leaves jsonObject unchanged.
     */
    public static void putCronetErrorCodes(Throwable exception, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{exception, jsonObject}, null,
                quickRedirect, true, 864).isSupported) {
            return;
        }
        if (exception == null || jsonObject == null) {
            return;
        }
        try {
            String message = exception.getMessage();
            if (com.bytedance.common.utility.l.a(message))
                return;
            int length = message.length();
            int errorCodeIndex = message.indexOf("ErrorCode=");
            if (errorCodeIndex != -1) {
                StringBuilder errorCode = new StringBuilder();
                // The start offsets 10 and 18 are the lengths of "ErrorCode=" and
                // "InternalErrorCode=", so reading begins right after the '='.
                for (int i = errorCodeIndex + 10; i < length; i++) {
                    char c = message.charAt(i);
                    if (!Character.isSpaceChar(c)) {
                        if (c == '-' || Character.isDigit(c)) {
                            errorCode.append(c);
                        } else {
                            break;
                        }
                    }
                }
                // A code is stored only if at least one character was collected, and it is stored
                // as a string, not a number.
                if (errorCode.length() > 0)
                    jsonObject.put("cronet_error_code", errorCode.toString());
            }
            int internalErrorCodeIndex = message.indexOf("InternalErrorCode=");
            if (internalErrorCodeIndex != -1) {
                StringBuilder internalErrorCode = new StringBuilder();
                for (int i = internalErrorCodeIndex + 18; i < length; i++) {
                    char c = message.charAt(i);
                    if (!Character.isSpaceChar(c)) {
                        if (c == '-' || Character.isDigit(c)) {
                            internalErrorCode.append(c);
                        } else {
                            break;
                        }
                    }
                }
                if (internalErrorCode.length() > 0)
                    jsonObject.put("cronet_internal_error_code", internalErrorCode.toString());
            }
        } catch (Throwable e) {
            MLogger.logErrorWithThrowable("TTNetHelper", "Exception", e);

        }
    }

    public static KeyValueStore getCronetConfigStore() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, quickRedirect, true, 865);
        if (proxy.isSupported) {
            return (KeyValueStore) proxy.result;
        }
        if (cronetConfigStore == null) {
            // Backed by the "cronet_config" store; the last argument is 1 on HONEYCOMB and later,
            // 0 before.
            cronetConfigStore = StoreFactoryDelegator.INSTANCE.getStoreFromSp(
                    AppConfigDelegate.INSTANCE.getContext(), "cronet_config", Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? 1 : 0);
        }
        return cronetConfigStore;
    }

    /**
     * Called from putRequestTiming, so status fields appear only on records that carry request
     * info. A failure in any put is logged, and the fields written before it remain.
     */
    static void putCronetStatus(JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, null,
                quickRedirect, true, 866).isSupported) {
            return;
        }
        if (jsonObject == null) {
            return;
        }
        try {
            jsonObject.put("nt_band_width", ConnectionClassManager.getInstance().getCurrentBandwidthQuality());
            jsonObject.put("cdn_nt_band_width", CdnConnectionClassManager.getInstance().getCurrentBandwidthQuality());
            jsonObject.put("cronet_open", AppConfig.a(AppConfigDelegate.INSTANCE.getApplication()).c());
            jsonObject.put("cronet_plugin_install", NetworkConfigProvider.getInstance().isNetworkEnabled());
            // Reads the "has_cronet_crash" flag from the lazily created config store, defaulting
            // to false when it is absent.
            jsonObject.put("cronet_crash", getCronetConfigStore().getBoolean("has_cronet_crash", false));
            com.bytedance.common.utility.h.b("TTNetHelper", "tryAddCronetSwitchAndOther: jsonObject = " + jsonObject);
        } catch (Throwable e) {
            MLogger.logErrorWithThrowable("TTNetHelper", "Exception", e);
        }
    }

    /**
     * 网络请求信息耗时等，接口监控的参数
     */
    public static void putRequestTiming(b requestInfo, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{requestInfo, jsonObject}, null,
                quickRedirect, true, 867).isSupported) {
            return;
        }
        if (requestInfo == null || jsonObject == null) {
            return;
        }
        putCronetStatus(jsonObject);
        try {
            jsonObject.put("requestStart", requestInfo.requestStart);
            jsonObject.put("responseBack", requestInfo.responseBack);
            jsonObject.put("completeReadResponse", requestInfo.completeReadResponse);
            jsonObject.put("requestEnd", requestInfo.requestEnd);
            jsonObject.put("recycleCount", requestInfo.recycleCount);
            if (requestInfo.httpClientType == 0) {
                jsonObject.put("timing_dns", requestInfo.dnsTime);
                jsonObject.put("timing_connect", requestInfo.connectTime);
                jsonObject.put("timing_ssl", requestInfo.sslTime);
                jsonObject.put("timing_send", requestInfo.sendTime);
                jsonObject.put("timing_waiting", requestInfo.ttfbMs);
                jsonObject.put("timing_receive", requestInfo.receiveTime);
                jsonObject.put("timing_total", requestInfo.totalTime);
                jsonObject.put("timing_isSocketReused", requestInfo.isSocketReused);
                jsonObject.put("timing_totalSendBytes", requestInfo.sentByteCount);
                jsonObject.put("timing_totalReceivedBytes", requestInfo.receivedByteCount);
                jsonObject.put("timing_remoteIP", requestInfo.remoteIp);
                jsonObject.put("request_log", requestInfo.requestLog);
            }
            if (requestInfo.extraInfo != null) {
                jsonObject.put("req_info", requestInfo.extraInfo);
            }
            jsonObject.put("download", requestInfo.downloadFile);
        } catch (JSONException e) {
            MLogger.logErrorWithThrowable("TTNetHelper", "Exception", e);
        }
    }
}
