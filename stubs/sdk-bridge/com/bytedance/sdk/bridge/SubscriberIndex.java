// Stand-in for the JS bridge SDK: a generated BridgeIndex_* table (call name -> class -> methods).
package com.bytedance.sdk.bridge;

import java.util.Map;

public interface SubscriberIndex {
    void getSubscriberInfoMap(Map<Class<?>, ClassBridgeInfo> map, String event);

    void getSubscriberClassMap(Map<String, Class<?>> map);
}
