// Stand-in for the account/passport sign-in SDK (not served): an answer of the passport backend (success, error code and message, data).
package com.bytedance.sdk.account.api.call;

public class AccountCallback<T> {
    public boolean success;
    public int error;
    public String errorMsg;
    public T data;
}
