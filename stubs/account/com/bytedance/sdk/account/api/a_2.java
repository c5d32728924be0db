// Stand-in for the account/passport sign-in SDK (not served): an account event (login state changed).
package com.bytedance.sdk.account.api;

public class a_2 {
    public final int type;

    public a_2(int type) {
        this.type = type;
    }
}
