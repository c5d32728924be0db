// Stand-in for the BdTuring captcha SDK (not served): no captcha service here, so every verification passes.
package com.bytedance.bdturing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class BdTuring {
    private static final BdTuring INSTANCE = new BdTuring();
    private BdTuringConfig config;

    public static BdTuring getInstance() {
        return INSTANCE;
    }

    public BdTuring init(BdTuringConfig config) {
        this.config = config;
        return this;
    }

    public BdTuringConfig getConfig() {
        return config;
    }

    /** the captcha passes: the callback gets success on the main thread */
    public void showVerifyDialog(Activity activity, final int type, final BdTuringCallback callback) {
        final JSONObject json = new JSONObject();
        try {
            json.put("type", type);
        } catch (JSONException ignore) {
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(0, json);
            }
        });
    }

    /** Closes the verification dialog; the stand-in shows none. */
    public void dismissVerifyDialog() {
    }
}
