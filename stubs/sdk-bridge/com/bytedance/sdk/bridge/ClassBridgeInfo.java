// Stand-in for the JS bridge SDK: the bridge methods of one subscriber class, by call name.
package com.bytedance.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

public class ClassBridgeInfo {
    private final Map<String, BridgeMethodInfo> methods = new HashMap<>();

    public void put(String name, BridgeMethodInfo info) {
        methods.put(name, info);
    }

    public BridgeMethodInfo get(String name) {
        return methods.get(name);
    }
}
