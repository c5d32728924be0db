// Stand-in for the account/passport SDK (not served): logs in with a carrier token through the backend stand-in.
package com.bytedance.sdk.account.api;

import android.content.Context;

import com.bytedance.sdk.account.api.callback.AccountCallback;
import com.bytedance.sdk.account.api.response.LoginByTicketResponse;
import com.bytedance.sdk.account.h.a_2;
import com.bytedance.sdk.account.impl.Passport;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AccountApi {
    private final Context context;

    public AccountApi(Context context) {
        this.context = context.getApplicationContext();
    }

    public void loginByAccessToken(String accessToken, String netType, Map<String, String> extra,
                                   final AccountCallback callback) {
        Map<String, String> form = new HashMap<>();
        form.put("access_token", accessToken);
        form.put("net_type", netType);
        Passport.post("/passport/mobile/one_login/", form, new Passport.Answer() {
            @Override
            public void onAnswer(JSONObject body) {
                LoginByTicketResponse response = new LoginByTicketResponse();
                response.error = body.optInt("err_no", -1);
                response.errorMsg = body.optString("err_msg", "");
                response.success = response.error == 0;
                response.result = body;
                if (response.success) {
                    response.p = a_2.from(body.optJSONObject("data"));
                    d.get(context).signIn(response.p);
                    callback.onResponse(response);
                } else {
                    callback.onError(response, response.error);
                }
            }
        });
    }
}
