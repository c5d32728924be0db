// Stand-in for the in-house RPC SDK (not served): the Gson that writes requests and reads responses.
package com.bytedance.rpc;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class RpcGson {
    public static final Gson GSON = new GsonBuilder().create();

    private RpcGson() {
    }
}
