// Stand-in for the account/passport SDK (not served): an account event (signed in or out).
package com.bytedance.sdk.account.api;

public class a_2 {
    public final boolean login;

    public a_2(boolean login) {
        this.login = login;
    }
}
