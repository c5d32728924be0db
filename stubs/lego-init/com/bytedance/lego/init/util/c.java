// Stand-in for the lego-init SDK: the obfuscated getters of InitParams (c.a() and c.b.a()).
package com.bytedance.lego.init.util;

import java.util.Map;

public final class c {
    public static Map<String, Object> a() {
        return InitParams.getSingleton();
    }

    public static final class b {
        public static Map<String, Object> a() {
            return InitParams.getSingleton();
        }
    }
}
