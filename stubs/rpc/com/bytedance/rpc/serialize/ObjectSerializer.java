// Stand-in for the in-house RPC SDK (not served): spreads a request object into query (and header) maps.
package com.bytedance.rpc.serialize;

import com.bytedance.rpc.RpcGson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class ObjectSerializer {
    private ObjectSerializer() {
    }

    /** Top-level scalar fields go to query; arrays are joined with commas; nested objects as JSON. */
    public static void serialize(Object params, Map<String, String> header, Map<String, String> query, Map<String, String> fields) {
        if (params == null) {
            return;
        }
        JsonElement tree = RpcGson.GSON.toJsonTree(params);
        if (!tree.isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : ((JsonObject) tree).entrySet()) {
            JsonElement v = e.getValue();
            if (v == null || v.isJsonNull()) {
                continue;
            }
            String text;
            if (v.isJsonPrimitive()) {
                text = v.getAsString();
            } else if (v.isJsonArray()) {
                StringBuilder sb = new StringBuilder();
                for (JsonElement item : v.getAsJsonArray()) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(item.isJsonPrimitive() ? item.getAsString() : item.toString());
                }
                text = sb.toString();
            } else {
                text = v.toString();
            }
            if (query != null) {
                query.put(e.getKey(), text);
            }
        }
    }
}
