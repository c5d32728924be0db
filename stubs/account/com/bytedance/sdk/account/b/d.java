// Stand-in for the account/passport SDK (not served): the account entry (d.a: login state, d.b: the online API for
// codes, code login and logout, d.c: the one-key login settings), answered by the backend stand-in through Passport.
package com.bytedance.sdk.account.b;

import android.content.Context;

import com.bytedance.sdk.account.api.call.AccountCallback;
import com.bytedance.sdk.account.e.b.a.b;
import com.bytedance.sdk.account.h.a_2;
import com.bytedance.sdk.account.impl.Passport;
import com.bytedance.sdk.account.sms.data.SendCodeData;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class d {
    private static d instance;
    private Context context;
    private volatile JSONObject oneKeyConfig;

    private d(Context context) {
        this.context = context.getApplicationContext();
    }

    private static synchronized d get(Context context) {
        // One entry a process: a new Application starts with no one-key settings.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new d(context);
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public static com.bytedance.sdk.account.api.d a(Context context) {
        return com.bytedance.sdk.account.api.d.get(context);
    }

    public static d b(Context context) {
        return get(context);
    }

    public static d c(Context context) {
        return context == null ? null : get(context);
    }

    /** The one-key login settings. */
    public void a(JSONObject config) {
        oneKeyConfig = config;
    }

    /**
     * Whether the one-key login settings leave the carrier ("cm", "cu", "ct") on: its is_enable, where the app's own
     * default puts it (data.app.sdk_key_accountSDK.onekey_login_config.<carrier>_config); on until settings come.
     */
    public boolean oneKeyEnabled(String carrier) {
        JSONObject config = oneKeyConfig;
        for (String key : new String[]{"data", "app", "sdk_key_accountSDK", "onekey_login_config", carrier + "_config"}) {
            config = config == null ? null : config.optJSONObject(key);
        }
        return config == null || config.optInt("is_enable", 1) == 1;
    }

    /** Sends a login code to the mobile number. */
    public void a(String mobile, String captcha, int type, final b callback) {
        Map<String, String> form = new HashMap<>();
        form.put("mobile", mobile);
        form.put("type", String.valueOf(type));
        Passport.post("/passport/mobile/send_code/v1/", form, new Passport.Answer() {
            @Override
            public void onAnswer(JSONObject body) {
                AccountCallback<SendCodeData> response = new AccountCallback<>();
                response.error = body.optInt("err_no", -1);
                response.errorMsg = body.optString("err_msg", "");
                response.success = response.error == 0;
                response.data = new SendCodeData();
                JSONObject data = body.optJSONObject("data");
                if (data != null) {
                    response.data.retryTime = data.optInt("retry_time", 60);
                }
                if (response.success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response, response.error);
                }
            }
        });
    }

    /** Logs in with the mobile number and the code it was sent. */
    public void quickLogin(final String mobile, String code,
                           final com.bytedance.sdk.account.api.a.d.Callback<com.bytedance.sdk.account.e.a.d> callback) {
        Map<String, String> form = new HashMap<>();
        form.put("mobile", mobile);
        form.put("code", code);
        Passport.post("/passport/mobile/sms_login/", form, new Passport.Answer() {
            @Override
            public void onAnswer(JSONObject body) {
                com.bytedance.sdk.account.api.a.d<com.bytedance.sdk.account.e.a.d> response =
                        new com.bytedance.sdk.account.api.a.d<>();
                response.c = body.optInt("err_no", -1);
                response.errorMsg = body.optString("err_msg", "");
                response.a = response.c == 0;
                if (response.a) {
                    response.h = new com.bytedance.sdk.account.e.a.d();
                    response.h.p = a_2.from(body.optJSONObject("data"));
                    com.bytedance.sdk.account.api.d.get(context).signIn(response.h.p);
                }
                callback.onResult(response);
            }
        });
    }

    /** Logs out; the account is signed out here whatever the backend answers. */
    public void logout(final Runnable done) {
        Passport.post("/passport/user/logout/", new HashMap<String, String>(), new Passport.Answer() {
            @Override
            public void onAnswer(JSONObject body) {
                com.bytedance.sdk.account.api.d.get(context).a(false);
                done.run();
            }
        });
    }
}
