/*
 * Hook that receives a Context; PlatformRegistry.initialize calls it for each initializer.
 */
package com.bytedance.sdk.account.platform.base;

import android.content.Context;

import com.bytedance.sdk.account.platform.api.PlatformApi;

public interface ContextInitializer<T extends PlatformApi> {
    void init(Context context);
}
