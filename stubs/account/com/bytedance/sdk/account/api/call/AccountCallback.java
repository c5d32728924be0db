// Stand-in for the account/passport SDK (not served): an answer with its data.
package com.bytedance.sdk.account.api.call;

public class AccountCallback<T> {
    public boolean success;
    public int error;
    public String errorMsg;
    public T data;
}
