// Stand-in for the account/passport SDK (not served): the data of a code login (p: the account).
package com.bytedance.sdk.account.e.a;

import com.bytedance.sdk.account.h.a_2;

public class d {
    public a_2 p;
}
