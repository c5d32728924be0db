// Stand-in for the JS bridge SDK: BridgeMethodInfo under its obfuscated name.
package com.bytedance.sdk.bridge;

import java.lang.reflect.Method;

public class f extends BridgeMethodInfo {
    public f(Method method, String name, String privilege, String sync, g[] params) {
        super(method, name, privilege, sync, params);
    }
}
