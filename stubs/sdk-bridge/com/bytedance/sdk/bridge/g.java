// Stand-in for the JS bridge SDK: BridgeParamInfo under its obfuscated name.
package com.bytedance.sdk.bridge;

public class g extends BridgeParamInfo {
    public g(int paramType) {
        super(paramType);
    }

    public g(int paramType, Class<?> type, String name, Object defaultValue, boolean required) {
        super(paramType, type, name, defaultValue, required);
    }
}
