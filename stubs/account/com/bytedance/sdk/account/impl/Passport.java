// Stand-in for the account/passport SDK (not served): the sign-in calls go to the backend stand-in's /passport paths
// (address from the "minddance.backend" setting); the signed-in account is kept in the app's preferences.
package com.bytedance.sdk.account.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.BackendAddress;

import org.json.JSONObject;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class Passport {
    public interface Answer {
        void onAnswer(JSONObject body);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Passport() {
    }

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("passport_account", Context.MODE_PRIVATE);
    }

    /** POSTs the form; the answer (err_no -12 when the backend can't be reached) comes on the main thread. */
    public static void post(final String path, final Map<String, String> form, final Answer answer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject body;
                try {
                    FormBody.Builder builder = new FormBody.Builder();
                    for (Map.Entry<String, String> e : form.entrySet()) {
                        builder.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                    }
                    Request request = new Request.Builder()
                            .url(BackendAddress.base().replaceAll("/$", "") + path).post(builder.build()).build();
                    try (Response response = CLIENT.newCall(request).execute()) {
                        body = new JSONObject(response.body().string());
                    }
                } catch (Exception e) {
                    body = new JSONObject();
                    try {
                        body.put("err_no", -12);
                        body.put("err_msg", "");
                    } catch (Exception ignored) {
                    }
                }
                final JSONObject result = body;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        answer.onAnswer(result);
                    }
                });
            }
        }, "passport").start();
    }
}
