// Stand-in for the JS bridge SDK: SubscriberIndex under its obfuscated name (tables written with m/f/g).
package com.bytedance.sdk.bridge;

import java.util.Map;

public interface k {
    void getSubscriberInfoMap(Map<Class<?>, m> map, String event);

    void getSubscriberClassMap(Map<String, Class<?>> map);
}
