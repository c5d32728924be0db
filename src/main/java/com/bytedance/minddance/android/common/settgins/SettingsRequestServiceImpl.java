package com.bytedance.minddance.android.common.settgins;

import com.bytedance.news.common.settings.api.RequestService;
import com.bytedance.news.common.settings.api.f;
import com.bytedance.news.common.settings.e;
import com.dallaren.android.appcontext.AppConfigDelegate;

import org.json.JSONObject;

/**
 * Fetches the app's settings from the backend's settings endpoint: the "settings" object of its data and the
 * token that names that version. Null when the backend has none or can't be reached.
 */
public class SettingsRequestServiceImpl implements RequestService {

    @Override
    public f request() {
        JSONObject answer = e.a(AppConfigDelegate.INSTANCE.getContext()).a();
        if (answer == null) {
            return null;
        }
        JSONObject data = answer.optJSONObject("data") != null ? answer.optJSONObject("data") : answer;
        JSONObject settings = data.optJSONObject("settings");
        return settings == null ? null : new f(settings, data.optString("token"));
    }
}
