// Stand-in for the account SDK: a listener told of account events.
package com.bytedance.sdk.account.api;

public interface b_2 {
    void a(a_2 event);
}
