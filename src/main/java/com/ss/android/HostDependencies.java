/*
 * Host-supplied contract: debug, local-test and overseas flags, an app id, a Context and an
 * AccountClient.
 */
package com.ss.android;

import android.content.Context;

import com.bytedance.sdk.account.AccountClient;

public interface HostDependencies {
    boolean isDebug();

    boolean isLocalTest();

    boolean isOverseas();

    String getAppId();

    Context getContext();

    AccountClient getAccountClient();
}
