// Stand-in for the transbridge JS/Flutter bridge SDK (not served): method groups: one registered name ("App") serving the calls "App.<method>".
package com.bytedance.transbridgefluimpl.models;

import com.bytedance.channel.MethodCall2;
import com.bytedance.channel.MethodChannel2;
import com.bytedance.transbridge.core.IBridgeMethod;

public final class BridgeMethods {
    public abstract static class ComposeMethod implements IBridgeMethod {
        @Override
        public final void call(MethodCall2 call, MethodChannel2.Result result) {
            String name = call.name();
            int dot = name == null ? -1 : name.lastIndexOf('.');
            handle(dot < 0 ? name : name.substring(dot + 1), call, result);
        }

        /** one method of the group; unknown methods are not implemented */
        protected void handle(String method, MethodCall2 call, MethodChannel2.Result result) {
            result.notImplemented();
        }
    }
}
