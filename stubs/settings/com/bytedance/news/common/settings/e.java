// Stand-in for the settings SDK (not served): e.a(context).a() fetches the app's settings JSON from the backend stand-in
// (/service/settings/v3/, address from the "minddance.backend" setting); null when there is none. Call it off the main thread.
// e.a(SomeSettings.class) is SettingsManager.obtain.
package com.bytedance.news.common.settings;

import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.BackendAddress;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class e {
    private static e instance;

    private e() {
    }

    public static <T> T a(Class<T> type) {
        return SettingsManager.obtain(type);
    }

    public static synchronized e a(Context context) {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }

    public JSONObject a() {
        Request request = new Request.Builder()
                .url(BackendAddress.base().replaceAll("/$", "") + "/service/settings/v3/").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            return new JSONObject(response.body().string());
        } catch (Exception ex) {
            return null;
        }
    }
}
