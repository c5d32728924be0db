// Stand-in for the in-house network stack (not served): the app's hooks for common params, request signing,
// API results and cookie sharing.
package com.bytedance.frameworks.baselib.network.http;

import com.bytedance.frameworks.baselib.network.http.impl.CookieManagerWrap;

import android.webkit.CookieManager;
import java.net.URI;
import java.util.List;
import java.util.Map;

public final class NetworkParams {
    private static volatile ApiProcessHook<?> apiProcessHook;
    private static volatile MonitorProcessHook<?> monitorProcessHook;
    private static volatile CookieShareInterceptor cookieShareInterceptor;

    private NetworkParams() {
    }

    public interface ApiProcessHook<T extends BaseHttpRequestInfo> {
        void handleApiError(String url, Throwable throwable, long sendTime, BaseHttpRequestInfo info);

        void handleApiOk(String url, long sendTime, BaseHttpRequestInfo info);

        String addRequestVertifyParams(String url, boolean addPublicParams, Object... objects);

        String addCommonParams(String url, boolean addOtherParams);

        void putCommonParams(Map commonParams, boolean needCommonParams);

        void onTryInit();
    }

    public interface MonitorProcessHook<T extends BaseHttpRequestInfo> {
        void monitorApiError(long sentTime, long receivedTime, String url, String remoteIp, BaseHttpRequestInfo info, Throwable throwable);

        void monitorApiOk(long sentTime, long receivedTime, String url, String remoteIp, BaseHttpRequestInfo info);
    }

    public interface CookieShareInterceptor {
        List<String> getShareCookie(CookieManager cookieManager, CookieManagerWrap cookieManagerWrap, URI uri);

        List<String> getShareCookieHostList(String host);
    }

    public static void setApiProcessHook(ApiProcessHook<?> hook) {
        apiProcessHook = hook;
    }

    public static ApiProcessHook<?> getApiProcessHook() {
        return apiProcessHook;
    }

    public static void setMonitorProcessHook(MonitorProcessHook<?> hook) {
        monitorProcessHook = hook;
    }

    public static MonitorProcessHook<?> getMonitorProcessHook() {
        return monitorProcessHook;
    }

    public static void setCookieShareInterceptor(CookieShareInterceptor interceptor) {
        cookieShareInterceptor = interceptor;
    }

    public static CookieShareInterceptor getCookieShareInterceptor() {
        return cookieShareInterceptor;
    }

    /** The URL with the app's signing params added by its hook (unchanged without a hook). */
    public static String tryAddRequestVertifyParams(String url, Object... extra) {
        ApiProcessHook<?> hook = apiProcessHook;
        String signed = hook == null ? null : hook.addRequestVertifyParams(url, true, extra);
        return signed == null ? url : signed;
    }

    public static void putCommonParams(Map<String, String> params, boolean needCommonParams) {
        ApiProcessHook<?> hook = apiProcessHook;
        if (hook != null) {
            hook.putCommonParams(params, needCommonParams);
        }
    }
}
