// Stand-in for the account/passport sign-in SDK (not served): the registry of sign-in platforms under its obfuscated name (a(context, factory) sets up one-key login, a(class) finds a service).
package com.bytedance.sdk.account.platform.base;

import android.content.Context;

import com.bytedance.sdk.account.platform.api.PlatformApi;

public final class b {
    public static void a(Context context, com.bytedance.sdk.account.platform.onekey.f factory) {
        PlatformRegistry.initialize(context, new com.bytedance.sdk.account.platform.base.ContextInitializer[0]);
        PlatformRegistry.register(com.bytedance.sdk.account.platform.api.c.class, new com.bytedance.sdk.account.platform.api.c());
    }

    public static <T extends PlatformApi> T a(Class<T> type) {
        return PlatformRegistry.get(type);
    }
}
