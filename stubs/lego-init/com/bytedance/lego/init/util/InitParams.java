// Stand-in for the lego-init SDK: shared values (application, context) that the app hands to its init tasks.
package com.bytedance.lego.init.util;

import java.util.concurrent.ConcurrentHashMap;

public final class InitParams extends ConcurrentHashMap<String, Object> {
    private static final InitParams SINGLETON = new InitParams();

    public static InitParams getSingleton() {
        return SINGLETON;
    }
}
