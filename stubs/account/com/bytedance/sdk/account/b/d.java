// Stand-in for the account/passport sign-in SDK (not served): the account API: a(context) the account state, b(context) the passport calls (send code through the host HTTP client), c(context) its settings.
package com.bytedance.sdk.account.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.account.api.b_2;
import com.bytedance.sdk.account.api.call.AccountCallback;
import com.bytedance.sdk.account.sms.data.SendCodeData;
import com.ss.android.b;
import com.ss.android.e_2;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class d {
    private static final d INSTANCE = new d();
    private static final State STATE = new State();
    private static JSONObject settings;

    public static com.bytedance.sdk.account.api.d a(Context context) {
        return STATE;
    }

    public static d b(Context context) {
        return INSTANCE;
    }

    public static d c(Context context) {
        return INSTANCE;
    }

    /** the SDK settings from the app settings service */
    public void a(JSONObject config) {
        settings = config;
    }

    /** sends a login code to a phone: POST /passport/mobile/send_code/v1/ through the host client */
    public void a(final String mobile, final String captcha, final int type, final com.bytedance.sdk.account.e.b.a.b callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AccountCallback<SendCodeData> response = new AccountCallback<>();
                int error;
                try {
                    b host = com.ss.android.account.c.a();
                    if (host == null || host.c() == null) {
                        throw new IllegalStateException("no account host");
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("mobile", mobile);
                    params.put("type", String.valueOf(type));
                    if (captcha != null) {
                        params.put("captcha", captcha);
                    }
                    e_2 answer = host.c().a(1, "https://" + host.a() + "/passport/mobile/send_code/v1/", params, new ArrayList<com.ss.android.d>());
                    JSONObject json = new JSONObject(answer == null || answer.body == null ? "{}" : answer.body);
                    JSONObject data = json.optJSONObject("data");
                    if ("success".equals(json.optString("message"))) {
                        response.success = true;
                        SendCodeData sent = new SendCodeData();
                        sent.mobile = mobile;
                        if (data != null) {
                            sent.retryTime = data.optInt("retry_time", 60);
                        }
                        response.data = sent;
                        error = 0;
                    } else {
                        error = data != null ? data.optInt("error_code", -1) : -1;
                        response.error = error;
                        response.errorMsg = data != null ? data.optString("description", null) : null;
                    }
                } catch (Exception e) {
                    error = -12;
                    response.error = error;
                }
                final int code = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response, code);
                        }
                    }
                });
            }
        }, "account-send-code").start();
    }

    static final class State implements com.bytedance.sdk.account.api.d {
        private final List<b_2> listeners = new ArrayList<>();
        private boolean login;

        @Override
        public boolean a() {
            return login;
        }

        @Override
        public void a(boolean login) {
            boolean changed = this.login != login;
            this.login = login;
            if (changed) {
                for (b_2 l : new ArrayList<>(listeners)) {
                    l.a(new com.bytedance.sdk.account.api.a_2(login ? 1 : 0));
                }
            }
        }

        @Override
        public void a(String reason) {
        }

        @Override
        public void a(b_2 listener) {
            if (listener != null) {
                listeners.add(listener);
            }
        }
    }
}
