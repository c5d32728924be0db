// Stand-in for the settings SDK (not served): one set of settings, the app settings JSON and its token
// (also named e and SettingsData, see Names.kt).
package com.bytedance.news.common.settings.api;

import org.json.JSONObject;

public class f {
    private final JSONObject appSettings;
    private final String token;

    public f(JSONObject appSettings, String token) {
        this.appSettings = appSettings;
        this.token = token;
    }

    public JSONObject a() {
        return appSettings;
    }

    public String c() {
        return token;
    }
}
