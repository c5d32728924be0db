// Stand-in for the account/passport SDK (not served): the answer of a login by carrier token (p: the account).
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.base.BaseApiResponse;
import com.bytedance.sdk.account.h.a_2;

import org.json.JSONObject;

public class LoginByTicketResponse extends BaseApiResponse {
    public JSONObject result;
    public long expireTime;
    public String authCode;
    public String redirectUrl;
    public long retryTime;
    public String errorPayload;
    public a_2 p;
}
