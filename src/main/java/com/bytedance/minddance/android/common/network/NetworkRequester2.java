/*
 * Overrides the request methods a(...) of k. Each request splits its URL into a base (scheme,
 * host, port) and a path with query, creates an ICommonApi service for that base through
 * RetrofitUtils, turns maps into lists of name/value pair objects, and returns the response's
 * string. The GET, form POST and raw-body POST overloads share splitHostAndPath and toPairList,
 * and the two POST overloads turn any failure into a CommonHttpException. Every method first lets
 * PatchProxy replace it.
 */
package com.bytedance.minddance.android.common.network;

import android.net.Uri;
import android.util.Pair;

import com.bytedance.article.common.network.ICommonApi;
import com.bytedance.common.utility.CommonHttpException;
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NetworkRequester2 extends com.bytedance.common.utility.k {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns null for a null map, not an empty list. Otherwise it makes one pair per entry in the
     * map's iteration order, so a LinkedHashMap keeps its order.
     */
    private static List<com.bytedance.retrofit2.b.b> toPairList(Map<String, String> map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, null, patchRedirect, true, 823);
        if (result.isSupported) {
            return (List<com.bytedance.retrofit2.b.b>) result.result;
        } else if (map == null) {
            return null;
        } else {
            List<com.bytedance.retrofit2.b.b> list = new ArrayList<>();
            for (Map.Entry<String, String> e : map.entrySet()) {
                list.add(new com.bytedance.retrofit2.b.b(e.getKey(), e.getValue()));
            }
            return list;
        }
    }

    private static Pair<String, String> splitHostAndPath(String url) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, patchRedirect, true, 824);
        if (result.isSupported) {
            return (Pair<String, String>) result.result;
        } else {
            Uri uri = Uri.parse(url);
            StringBuilder hostSb = new StringBuilder();
            String scheme = uri.getScheme();
            String host = uri.getHost();
            int port = uri.getPort();
            if (host != null) {
                if (scheme != null) {
                    hostSb.append(scheme);
                    hostSb.append("://");
                }

                hostSb.append(host);
                if (port > 0) {
                    hostSb.append(':');
                    hostSb.append(port);
                }
            }

            String hostString = hostSb.toString();
            String path = uri.getPath();
            String query = uri.getQuery();
            String pathAndQuery = path;
            if (query != null) {
                pathAndQuery = path + "?" + query;
            }

            return new Pair(hostString, pathAndQuery);
        }
    }

    // GET request; the map entries are sent as headers
    @Override
    public String a(String url, Map<String, String> params, com.bytedance.common.utility.k.a options) throws Exception {
        // After toPairList, the params map is passed as the list argument of get. The -1 and the
        // flag options.a (false when options is null) are passed the same way by all three
        // overloads.
        Object[] objects = new Object[]{url, params, options};
        PatchProxyResult result = PatchProxy.proxy(objects, this, patchRedirect, false, 825);
        if (result.isSupported) {
            return (String) result.result;
        }
        Pair<String, String> pair = splitHostAndPath(url);
        String host = pair.first;
        String path = pair.second;
        ICommonApi iCommonApi = RetrofitUtils.createSsService(host, ICommonApi.class);
        List<com.bytedance.retrofit2.b.b> queryList = toPairList(params);
        // Any exception here reaches the caller unchanged, unlike the POST overloads, which wrap
        // failures.
        com.bytedance.retrofit2.x<String> ssResponse = iCommonApi.get(-1, path, queryList, options != null && options.a).a();
        return ssResponse.e();
    }

    // Form POST request
    @Override
    public String a(String url, List<Pair<String, String>> formParameters, Map<String, String> headers,
                    com.bytedance.common.utility.k.a options) throws CommonHttpException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, formParameters, headers, options}, this,
                patchRedirect, false, 826);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            Pair<String, String> pair = splitHostAndPath(url);
            String host = pair.first;
            String path = pair.second;
            ICommonApi iCommonApi = RetrofitUtils.createSsService(host, ICommonApi.class);
            List<com.bytedance.retrofit2.b.b> headerList = toPairList(headers);
            // A LinkedHashMap keeps the form order. A repeated name keeps its first position but
            // the last value, so (a,1),(a,2) sends a=2.
            Map<String, String> parameters = new LinkedHashMap();
            if (formParameters != null) {
                for (Pair<String, String> formParameter : formParameters) {
                    parameters.put(formParameter.first, formParameter.second);
                }
            }
            com.bytedance.retrofit2.x<String> ssResponse = iCommonApi.postForm(-1, path, parameters, headerList, options != null && options.a).a();
            return ssResponse.e();
        } catch (Exception ex) {
            CommonHttpException commonException = null;
            if (ex instanceof HttpResponseException) {
                // An HTTP error keeps its status code. Any other failure, including one from
                // parsing the URL or creating the service, becomes code 0 with the original
                // message.
                commonException = new CommonHttpException(((HttpResponseException) ex).getStatusCode(), ex.getMessage());
            } else {
                commonException = new CommonHttpException(0, ex.getMessage());
            }
            throw commonException;
        }
    }

    // Raw body POST request; the Content-Type header is taken out of the headers map
    @Override
    public String a(String url, byte[] data, Map<String, String> headers, com.bytedance.common.utility.k.a options)
            throws CommonHttpException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, data, headers, options}, this, patchRedirect, false, 827);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            Pair<String, String> pair = splitHostAndPath(url);
            String host = pair.first;
            String path = pair.second;
            ICommonApi iCommonApi = RetrofitUtils.createSsService(host, ICommonApi.class);
            String contentType = null;
            if (headers != null) {
                // Content-Type is removed from the caller's own map, so that map is changed after
                // the call. Its value types the body instead of going out as a header; without the
                // key, contentType stays null.
                contentType = headers.get("Content-Type");
                headers.remove("Content-Type");
            }
            List<com.bytedance.retrofit2.b.b> headerList = toPairList(headers);
            boolean encrypted = options != null && options.a;
            // The body object pairs the content type with the raw bytes and is sent together with
            // the remaining headers.
            com.bytedance.retrofit2.x<String> ssResponse = iCommonApi.postData(-1, path, new com.bytedance.retrofit2.c.e(contentType, data), headerList, encrypted).a();
            return ssResponse.e();
        } catch (Exception ex) {
            // Same mapping as the form overload: the status code for HttpResponseException,
            // otherwise 0.
            CommonHttpException commonException = null;
            if (ex instanceof HttpResponseException) {
                commonException = new CommonHttpException(((HttpResponseException) ex).getStatusCode(), ex.getMessage());
            } else {
                commonException = new CommonHttpException(0, ex.getMessage());
            }
            throw commonException;
        }
    }
}
