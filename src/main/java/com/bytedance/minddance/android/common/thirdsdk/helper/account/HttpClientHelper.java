/*
 * Each request splits its URL with UrlUtils.parseUrl into a host and a path, builds an INetworkApi
 * service for that host, converts the headers and calls the matching network method; exceptions
 * pass through to the caller.
 */
package com.bytedance.minddance.android.common.thirdsdk.helper.account;

import android.util.Pair;

import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.retrofit2.mime.TypedString;
import com.bytedance.retrofit2.x;
import com.bytedance.ttnet.INetworkApi;
import com.bytedance.ttnet.utils.RetrofitUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The account library's requests (GET, form POST, file upload) sent through the app's network stack
 * (INetworkApi on TTNet), as AccountProvider lends them. maxLength is handed on as the request's limit.
 */
public class HttpClientHelper {

    public static x<String> get(int maxLength, String url, List<com.ss.android.http.legacy.b> headers) throws Exception {
        // Handed to parseUrl with the URL, then sent as the request's query; LinkedHashMap keeps
        // insertion order.
        Map<String, String> query = new LinkedHashMap<>();
        Pair<String, String> hostPath = UrlUtils.parseUrl(url, query);
        return api(hostPath.first).doGet(true, maxLength, hostPath.second, query, toHeaders(headers), null).a();
    }

    public static x<String> post(int maxLength, String url, List<com.ss.android.http.legacy.a.c> params,
                                 List<com.ss.android.http.legacy.b> headers) throws Exception {
        Map<String, String> query = new LinkedHashMap<>();
        Pair<String, String> hostPath = UrlUtils.parseUrl(url, query);
        // Each value is URL-encoded in UTF-8 here, a null value as empty text, e.g. "a b&c"
        // becomes "a+b%26c"; a repeated name keeps its first position and its last value. params
        // must not be null.
        Map<String, String> form = new LinkedHashMap<>();
        for (com.ss.android.http.legacy.a.c param : params) {
            form.put(param.a(), java.net.URLEncoder.encode(param.b() == null ? "" : param.b(), "UTF-8"));
        }
        return api(hostPath.first).doPost(maxLength, hostPath.second, query, form, toHeaders(headers), null).a();
    }

    /** The file at filePath goes as the part fileParam, each of params as a text part. */
    public static x<String> uploadFile(int maxLength, String url, String fileParam, String filePath, Map<String, String> params,
                                       Map<String, String> queryParams, List<com.ss.android.http.legacy.b> headers) throws Exception {
        // A copy, so the caller's queryParams map is never the one given to parseUrl and the
        // request; null starts empty.
        Map<String, String> query = queryParams == null ? new LinkedHashMap<>() : new LinkedHashMap<>(queryParams);
        Pair<String, String> hostPath = UrlUtils.parseUrl(url, query);
        Map<String, TypedOutput> parts = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                parts.put(entry.getKey(), new TypedString(entry.getValue() == null ? "" : entry.getValue()));
            }
        }
        // Put after the text parts, so a text param named like fileParam is replaced by the file
        // in that param's position.
        parts.put(fileParam, new com.bytedance.retrofit2.c.f("application/octet-stream", new File(filePath)));
        return api(hostPath.first).postMultiPart(maxLength, hostPath.second, query, parts, toHeaders(headers)).a();
    }

    /**
     * Builds a service for the host on every call; nothing is cached here.
     */
    private static INetworkApi api(String host) {
        return RetrofitUtils.createSsService(host, INetworkApi.class);
    }

    /**
     * headers must not be null; order is kept, and each entry's two values go to a Header in the
     * same order.
     */
    private static List<Header> toHeaders(List<com.ss.android.http.legacy.b> headers) {
        List<Header> list = new ArrayList<>();
        for (com.ss.android.http.legacy.b header : headers) {
            list.add(new Header(header.a(), header.b()));
        }
        return list;
    }
}
