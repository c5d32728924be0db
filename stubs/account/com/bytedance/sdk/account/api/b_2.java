// Stand-in for the account/passport sign-in SDK (not served): hears account events.
package com.bytedance.sdk.account.api;

public interface b_2 {
    void a(a_2 event);
}
