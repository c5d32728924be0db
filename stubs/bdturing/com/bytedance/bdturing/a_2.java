// Stand-in for the BdTuring captcha SDK (not served): BdTuring under its obfuscated name (a() instance, a(config) init).
package com.bytedance.bdturing;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    public a_2 a(BdTuringConfig config) {
        BdTuring.getInstance().init(config);
        return this;
    }
}
