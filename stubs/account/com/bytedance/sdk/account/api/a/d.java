// Stand-in for the account/passport SDK (not served): an answer of the online API (a: success, c: error code,
// errorMsg: the server's message, h: the data).
package com.bytedance.sdk.account.api.a;

public class d<T> {
    public interface Callback<T> {
        void onResult(d<T> response);
    }

    public boolean a;
    public int c;
    public String errorMsg;
    public T h;
}
