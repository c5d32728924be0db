// Stand-in for the account/passport sign-in SDK (not served): start of the SDK: the host provider, switches and settings.
package com.ss.android.account;

import com.ss.android.b;

public final class c {
    private static b provider;
    private static com.bytedance.sdk.account.utils.b switches;
    private static com.ss.android.c config = new com.ss.android.c();

    public static void a(b host) {
        provider = host;
    }

    public static void a(com.bytedance.sdk.account.utils.b hostSwitches) {
        switches = hostSwitches;
    }

    public static void a(com.ss.android.c settings) {
        config = settings;
    }

    public static b a() {
        return provider;
    }
}
