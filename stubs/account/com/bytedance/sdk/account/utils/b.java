// Stand-in for the account/passport sign-in SDK (not served): a host switch the SDK asks (a()).
package com.bytedance.sdk.account.utils;

public interface b {
    boolean a();
}
