// Stand-in for the in-house RPC SDK (not served): raw GET/POST of a full URL with JSON parameters, answered as text.
package com.bytedance.rpc.b;

import com.bytedance.rpc.RequestBuilder;
import com.bytedance.rpc.RpcRaw;

import org.json.JSONObject;

import java.util.Iterator;

public final class a {
    private a() {
    }

    /** GET: the parameters go in the query. */
    public static void a(String url, JSONObject params, com.bytedance.rpc.a.a<String> callback) {
        RequestBuilder builder = new RequestBuilder();
        if (params != null) {
            for (Iterator<String> it = params.keys(); it.hasNext(); ) {
                String key = it.next();
                builder.addQuery(key, params.optString(key));
            }
        }
        RpcRaw.enqueue("GET", url, builder, String.class, callback);
    }

    /** POST: the parameters are the JSON body. */
    public static void b(String url, JSONObject params, com.bytedance.rpc.a.a<String> callback) {
        RequestBuilder builder = new RequestBuilder().setDataWithType(
                (params == null ? "{}" : params.toString()).getBytes(java.nio.charset.StandardCharsets.UTF_8),
                null, "application/json; charset=utf-8");
        RpcRaw.enqueue("POST", url, builder, String.class, callback);
    }
}
