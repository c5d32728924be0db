// Stand-in for the account/passport sign-in SDK (not served): the account client the host hands out.
package com.bytedance.sdk.account;

public interface AccountClient {
}
