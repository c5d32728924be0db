/*
 * Serves the video engine's network requests by issuing asynchronous HTTP GETs and delivering each
 * JSON response or error to a CompletionListener. Both startTask overloads follow the same path:
 * split the URL with UrlUtils.parseUrl, rebuild the path plus query string from the parsed
 * parameter map, create an ICommonApi service for the base URL, and enqueue a GET. The response
 * callback parses a successful body into a JSONObject; an HTTP error, a parse failure, a transport
 * failure or an exception during setup becomes an Error instead. The overloads differ only in the
 * header list and the final boolean they pass to api.get.
 */
package com.bytedance.minddance.android.common.video;

import android.util.Pair;

import com.bytedance.article.common.network.ICommonApi;
import com.bytedance.common.utility.DebugLog;
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.RetrofitCall;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.b.RequestHeader;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dallaren.android.log.LogDelegator;
import com.ss.ttvideoengine.net.TTVNetClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * TTVideoEngine 网络层实现
 */
public class TTVideoClient extends TTVNetClient {

    /**
     * Tag for both DebugLog and LogDelegator output; getSimpleName yields "TTVideoClient".
     */
    private static final String TAG = TTVideoClient.class.getSimpleName();
    /**
     * Static field passed to every PatchProxy.proxy call in this class together with a per-method
     * number; when the returned result reports isSupported, the method returns at once without
     * running its own body or calling the listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sends a GET without extra headers. The result is reported through completeListener exactly
     * once.
     */
    @Override
    public void startTask(String urlString, CompletionListener completeListener) {
        if (PatchProxy.proxy(new Object[]{urlString, completeListener}, this, changeQuickRedirect, false, 1601).isSupported) {
            return;
        }
        DebugLog.e(TAG, "startTask 2 args urlString=" + urlString);
        try {
            // The code takes pair.first as the base URL for the service and pair.second as the
            // path, and rebuilds the query string from the entries parseUrl placed in queryMap.
            Map<String, String> queryMap = new HashMap<>();
            Pair<String, String> pair = UrlUtils.parseUrl(urlString, queryMap);
            String baseUrl = pair.first;
            StringBuilder subUrl = new StringBuilder(pair.second);
            // A "?" is added only when there are parameters, so a URL without a query is requested
            // with the bare path. For example, path "/play" with {a=1, b=2} grows to
            // "/play?a=1&b=2&" in the loop; pair order follows HashMap iteration, not the original
            // URL.
            if (queryMap.keySet().size() > 0) {
                subUrl.append("?");
            }
            for (String key : queryMap.keySet()) {
                DebugLog.e(TAG, "startTask queryMap=" + key + "," + queryMap.get(key));
                subUrl.append(key).append("=").append(queryMap.get(key)).append("&");
            }
            // Drops the "&" left after the last pair, giving "/play?a=1&b=2"; the guard matters
            // because with no parameters the last character belongs to the path.
            if (queryMap.keySet().size() > 0) {
                subUrl.deleteCharAt(subUrl.length() - 1);
            }
            DebugLog.e(TAG, "startTask..." + baseUrl + "," + subUrl);
            // A new service is built for the base URL on each call.
            ICommonApi api = RetrofitUtils.createSsService(baseUrl, ICommonApi.class);
            // No header list is passed here, and the last argument is true, unlike the overload
            // that takes headers; enqueue returns at once and the result arrives through one of
            // the two callbacks below.
            api.get(-1, subUrl.toString(), null, true)
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(RetrofitCall<String> call, SsResponse<String> response) {
                            if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 1604).isSupported) {
                                return;
                            }
                            // statusCode is overwritten on every error branch below, so its
                            // initial -1 never reaches the listener.
                            Exception exception = null;
                            JSONObject retJson = null;
                            int statusCode = -1;
                            if (response.isSuccessful()) {
                                try {
                                    // Any exception from turning the body into a JSONObject, such
                                    // as a body that is not a JSON object, is reported with code
                                    // -9994.
                                    retJson = new JSONObject(response.body());
                                } catch (Exception e) {
                                    exception = e;
                                    statusCode = -9994;
                                    LogDelegator.INSTANCE.w(TAG, "Exception", e);
                                }
                            } else {
                                // A non-successful response carries its HTTP status, e.g. a 404
                                // yields an Error with code 404 and message "java.lang.Exception:
                                // http fail".
                                exception = new Exception("http fail");
                                statusCode = response.code();
                            }
                            if (exception == null) {
                                completeListener.onCompletion(retJson, null);
                            } else {
                                completeListener.onCompletion(null, new com.ss.ttvideoengine.utils.Error("", statusCode, exception.toString()));
                            }
                        }

                        @Override
                        public void onFailure(RetrofitCall<String> call, Throwable throwable) {
                            if (PatchProxy.proxy(new Object[]{call, throwable}, this, changeQuickRedirect, false, 1605).isSupported) {
                                return;
                            }
                            // Transport-level failures, where no response was received, are
                            // reported with code -9994 and the throwable's toString as the
                            // message.
                            completeListener.onCompletion(null, new com.ss.ttvideoengine.utils.Error("", -9994, throwable.toString()));
                        }
                    });
        } catch (Exception e) {
            // Failures before enqueue are logged and reported to completeListener.
            LogDelegator.INSTANCE.w(TAG, "Exception", e);
            DebugLog.e(TAG, "startTask error " + e.toString());
            // This report happens synchronously on the calling thread, before startTask returns,
            // whereas response results arrive later through the callbacks.
            completeListener.onCompletion(null, new com.ss.ttvideoengine.utils.Error("", -9994, e.toString()));
        }
    }

    /**
     * Same flow as the two-argument overload, but forwards each entry of headers as a
     * RequestHeader and passes false as the last argument of api.get.
     */
    @Override
    public void startTask(String urlString, Map<String, String> headers, CompletionListener completeListener) {
        if (PatchProxy.proxy(new Object[]{urlString, headers, completeListener}, this, changeQuickRedirect, false, 1600).isSupported) {
            return;
        }
        DebugLog.e(TAG, "urlString=" + urlString);
        try {
            Map<String, String> queryMap = new HashMap<>();
            Pair<String, String> pair = UrlUtils.parseUrl(urlString, queryMap);
            String baseUrl = pair.first;
            StringBuilder subUrl = new StringBuilder(pair.second);
            if (queryMap.keySet().size() > 0) {
                subUrl.append("?");
            }
            for (String key : queryMap.keySet()) {
                DebugLog.e(TAG, "startTask queryMap=" + key + "," + queryMap.get(key));
                subUrl.append(key).append("=").append(queryMap.get(key)).append("&");
            }
            if (queryMap.keySet().size() > 0) {
                subUrl.deleteCharAt(subUrl.length() - 1);
            }
            DebugLog.e(TAG, "startTask..." + baseUrl + "," + subUrl);
            ICommonApi api = RetrofitUtils.createSsService(baseUrl, ICommonApi.class);
            List<RequestHeader> requestHeaders = new ArrayList<>();
            // A null headers map yields an empty list rather than null, so the request is still
            // sent without extra headers.
            if (headers != null) {
                for (String key : headers.keySet()) {
                    String value = headers.get(key);
                    requestHeaders.add(new RequestHeader(key, value));
                }
            }
            api.get(-1, subUrl.toString(), requestHeaders, false)
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(RetrofitCall<String> call, SsResponse<String> response) {
                            if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 1602).isSupported) {
                                return;
                            }
                            Exception exception = null;
                            JSONObject retJson = null;
                            int statusCode = -1;
                            if (response.isSuccessful()) {
                                try {
                                    retJson = new JSONObject(response.body());
                                } catch (Exception e) {
                                    LogDelegator.INSTANCE.w(TAG, "Exception", e);
                                    exception = e;
                                    statusCode = -9994;
                                }
                            } else {
                                exception = new Exception("http fail");
                                statusCode = response.code();
                            }
                            if (exception == null) {
                                completeListener.onCompletion(retJson, null);
                            } else {
                                completeListener.onCompletion(null, new com.ss.ttvideoengine.utils.Error("", statusCode, exception.toString()));
                            }
                        }

                        @Override
                        public void onFailure(RetrofitCall<String> call, Throwable throwable) {
                            if (PatchProxy.proxy(new Object[]{call, throwable}, this, changeQuickRedirect, false, 1603).isSupported) {
                                return;
                            }
                            completeListener.onCompletion(null, new com.ss.ttvideoengine.utils.Error("", -9994, throwable.toString()));
                        }
                    });
        } catch (Exception e) {
            LogDelegator.INSTANCE.w(TAG, "Exception", e);
            DebugLog.e(TAG, "startTask error " + e.toString());
            completeListener.onCompletion(null, new com.ss.ttvideoengine.utils.Error("", -9994, e.toString()));
        }
    }

    @Override
    public void cancel() {

    }
}
