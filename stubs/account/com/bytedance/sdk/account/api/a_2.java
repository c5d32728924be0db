// Stand-in for the account SDK: an account event (login, logout, session expiry) handed to the listeners.
package com.bytedance.sdk.account.api;

public class a_2 {
    public final int type;

    public a_2(int type) {
        this.type = type;
    }
}
