// Stand-in for the in-house RPC SDK (not served): a JSON POST to a full URL, and decoding of canned data.
package com.bytedance.rpc.client;

import com.bytedance.rpc.RequestBuilder;
import com.bytedance.rpc.RpcGson;
import com.bytedance.rpc.RpcRaw;
import com.bytedance.rpc.callback.RpcCallback;

import org.json.JSONObject;

public final class RpcClient {
    private RpcClient() {
    }

    public static void request(String url, JSONObject body, RpcCallback<String> callback) {
        RequestBuilder builder = new RequestBuilder().setDataWithType(
                body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), null, "application/json; charset=utf-8");
        RpcRaw.enqueue("POST", url, builder, String.class, callback);
    }

    /** Reads data (JSON text, or an object of another shape) as the given type. */
    public static <T> T execute(Object data, Class<T> type) {
        if (data == null) {
            return null;
        }
        String json = data instanceof String ? (String) data : RpcGson.GSON.toJson(data);
        return RpcGson.GSON.fromJson(json, type);
    }
}
