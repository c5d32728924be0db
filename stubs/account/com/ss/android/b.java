// Stand-in for the account/passport sign-in SDK (not served): what the host gives the SDK: context, passport host, switches, HTTP client.
package com.ss.android;

import android.content.Context;

import com.bytedance.sdk.account.c_2;

public interface b {
    String a();

    Context b();

    c_2 c();

    boolean d();

    boolean e();

    boolean f();
}
