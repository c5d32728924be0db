// Stand-in for the in-house RPC SDK (not served): raw requests (no service interface) for RpcRequest and RpcClient.
package com.bytedance.rpc;

import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.rpc.callback.RpcCallback;
import com.bytedance.rpc.serialize.DataPart;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RpcRaw {
    private RpcRaw() {
    }

    @SuppressWarnings("unchecked")
    public static <T> void enqueue(String method, String path, RequestBuilder builder, Type answer, RpcCallback<T> callback) {
        Rpc.EXECUTOR.execute(() -> {
            Object result;
            try {
                RequestBuilder.SerializerData data = (builder == null ? new RequestBuilder() : builder).build();
                Map<String, String> headers = new LinkedHashMap<>(data.getHeaders());
                Map<String, String> query = new LinkedHashMap<>(data.getQueries());
                TypedByteArray body = null;
                if (data.getData().size() == 1) {
                    DataPart part = data.getData().get(0);
                    body = new TypedByteArray(part.getContentType(), part.getBytes());
                }
                Rpc.getCommonParams().applyTo(headers, query);
                result = Rpc.send(RpcRaw.class, null, method, path, headers, query, body, answer, "$" + method + " " + path);
            } catch (RpcException e) {
                callback.onFailure(e);
                return;
            } catch (Exception e) {
                callback.onFailure(RpcException.from(e).build());
                return;
            }
            callback.onSuccess((T) result);
        });
    }
}
