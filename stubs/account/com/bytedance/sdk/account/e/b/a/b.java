// Stand-in for the account/passport SDK (not served): the callback of a code request.
package com.bytedance.sdk.account.e.b.a;

import com.bytedance.sdk.account.api.call.AccountCallback;
import com.bytedance.sdk.account.sms.data.SendCodeData;

public abstract class b {
    public abstract void onSuccess(AccountCallback<SendCodeData> response);

    public abstract void onError(AccountCallback<SendCodeData> response, int error);
}
