// Stand-in for the account/passport sign-in SDK (not served): the account state: a() logged in, a(flag) set it, a(reason) refresh, a(listener) hear events.
package com.bytedance.sdk.account.api;

public interface d {
    boolean a();

    void a(boolean login);

    void a(String reason);

    void a(b_2 listener);
}
