// Stand-in for the JS bridge SDK: ClassBridgeInfo under its obfuscated name.
package com.bytedance.sdk.bridge;

public class m extends ClassBridgeInfo {
    public void a(String name, f info) {
        put(name, info);
    }
}
