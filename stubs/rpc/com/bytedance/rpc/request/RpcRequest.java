// Stand-in for the in-house RPC SDK (not served): raw requests on a path of the RPC base URL, answering bytes.
package com.bytedance.rpc.request;

import com.bytedance.rpc.RequestBuilder;
import com.bytedance.rpc.RpcRaw;
import com.bytedance.rpc.callback.RpcCallback;

public final class RpcRequest {
    private RpcRequest() {
    }

    public static void post(String path, RequestBuilder builder, RpcCallback<byte[]> callback) {
        RpcRaw.enqueue("POST", path, builder, byte[].class, callback);
    }

    public static void get(String path, RequestBuilder builder, RpcCallback<byte[]> callback) {
        RpcRaw.enqueue("GET", path, builder, byte[].class, callback);
    }

    public static void postForm(String path, RequestBuilder builder, RpcCallback<byte[]> callback) {
        RpcRaw.enqueue("POST", path, builder, byte[].class, callback);
    }
}
