// Stand-in for the JS bridge SDK: a bridge method as an index lists it (method, call name, privilege, SYNC/ASYNC, params).
package com.bytedance.sdk.bridge;

import java.lang.reflect.Method;

public class BridgeMethodInfo {
    public final Method method;
    public final String name;
    public final String privilege;
    public final String sync;
    public final BridgeParamInfo[] params;

    public BridgeMethodInfo(Method method, String name, String privilege, String sync, BridgeParamInfo[] params) {
        this.method = method;
        this.name = name;
        this.privilege = privilege;
        this.sync = sync;
        this.params = params;
    }
}
