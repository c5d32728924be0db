/*
 * Platform API that holds an auth listener and reports its platform name.
 */
package com.bytedance.sdk.account.platform.api;

import com.bytedance.sdk.account.platform.base.AuthListener;

public interface AuthorizerApi extends PlatformApi {
    void setListener(AuthListener listener);

    void removeListener(AuthListener listener);

    String getPlatformName();
}
