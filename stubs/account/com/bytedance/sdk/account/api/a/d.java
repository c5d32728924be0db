// Stand-in for the account/passport sign-in SDK (not served): an answer of the SDK (a: success, c: error code, d: message, h: data).
package com.bytedance.sdk.account.api.a;

public class d<T> {
    public boolean a;
    public int c;
    public String d;
    public T h;
}
