// Stand-in for the account/passport SDK (not served): the base of an online API answer.
package com.bytedance.sdk.account.api.base;

public class BaseApiResponse {
    public boolean success;
    public int error;
    public String errorMsg;
}
