// Stand-in for the account/passport SDK (not served): a listener for account events.
package com.bytedance.sdk.account.api;

public interface b_2 {
    void a(a_2 event);
}
