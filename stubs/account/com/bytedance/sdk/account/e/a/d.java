// Stand-in for the account/passport sign-in SDK (not served): the answer of a login (p: the user).
package com.bytedance.sdk.account.e.a;

public class d {
    public com.bytedance.sdk.account.h.a_2 p;
}
