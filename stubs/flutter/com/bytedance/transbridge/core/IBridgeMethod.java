// Stand-in for the transbridge JS/Flutter bridge SDK (not served): a bridge method the Flutter side can call by name.
package com.bytedance.transbridge.core;

import com.bytedance.channel.MethodCall2;
import com.bytedance.channel.MethodChannel2;

public interface IBridgeMethod {
    void call(MethodCall2 call, MethodChannel2.Result result);
}
