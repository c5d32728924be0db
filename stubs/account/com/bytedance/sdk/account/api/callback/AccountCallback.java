// Stand-in for the account/passport SDK (not served): the callback of a login by carrier token.
package com.bytedance.sdk.account.api.callback;

import com.bytedance.sdk.account.api.base.BaseApiResponse;
import com.bytedance.sdk.account.api.response.LoginByTicketResponse;

public abstract class AccountCallback {
    public abstract void onResponse(BaseApiResponse response);

    public abstract void onError(LoginByTicketResponse response, int errorCode);
}
