// Stand-in for the account/passport sign-in SDK (not served): the answer of a login by carrier ticket.
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.base.BaseApiResponse;

public class LoginByTicketResponse extends BaseApiResponse {
    public long expireTime;
    public String authCode;
    public String redirectUrl;
    public com.bytedance.sdk.account.h.a_2 userInfo;
}
