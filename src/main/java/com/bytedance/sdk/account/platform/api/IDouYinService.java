/*
 * Deprecated platform API that declares only a two-value target enum.
 */
package com.bytedance.sdk.account.platform.api;

@Deprecated
public interface IDouYinService extends PlatformApi {

    enum TargetAPP {
        AWEME,
        TIKTOK
    }
}
