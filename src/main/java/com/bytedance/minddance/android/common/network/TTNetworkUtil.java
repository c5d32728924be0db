/*
 * Sends a GET request through INetworkApi for a full URL. UrlUtils splits the URL into host, path
 * and query map, and the raw response is returned. The result is null when l.a rejects the URL,
 * the service is null, or the call fails.
 */
package com.bytedance.minddance.android.common.network;

import android.util.Pair;

import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;
import com.bytedance.minddance.android.common.log.MLogger;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttnet.INetworkApi;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedHashMap;
import java.util.LinkedList;

public class TTNetworkUtil {
    public static ChangeQuickRedirect patchRedirect;

    public static SsResponse<String> requestGet(int requestTimeout, String urlStr, LinkedList<com.bytedance.retrofit2.b.b> headers, boolean isEncrypted) throws Exception {
        String host;
        String path;

        // The boolean is boxed as a Byte of 1 or 0 for PatchProxy's argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestTimeout, urlStr, headers,
                new Byte(isEncrypted ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 802);
        if (result.isSupported) {
            return (SsResponse<String>) result.result;
        } else if (com.bytedance.common.utility.l.a(urlStr)) {
            return null;
        } else {
            LinkedHashMap<String, String> queryMap = new LinkedHashMap();
            Pair<String, String> hostPathPair = UrlUtils.parseUrl(urlStr, queryMap);
            host = hostPathPair.first;
            path = hostPathPair.second;

            try {
                INetworkApi iNetworkApi = RetrofitUtils.createSsService(host, INetworkApi.class);
                if (iNetworkApi != null) {
                    // headers is copied into a new list. A null headers list throws here and, like
                    // any other failure, is logged as a warning and turns into null; a null
                    // service also falls through to null.
                    return iNetworkApi.doGet(isEncrypted, requestTimeout, path, queryMap, new java.util.ArrayList<com.bytedance.retrofit2.client.Header>(headers), null).a();
                }
            } catch (Exception e) {
                MLogger.logWarn("ExTTNetworkUtil", e.getMessage());
            }

            return null;
        }
    }
}
