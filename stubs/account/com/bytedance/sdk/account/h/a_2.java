// Stand-in for the account/passport sign-in SDK (not served): the signed-in user (id, session key, phone).
package com.bytedance.sdk.account.h;

public class a_2 {
    public long userId;
    public String sessionKey;
    public String mobile;
}
