// Stand-in for the settings SDK (not served): records which settings keys were read (ExposedManager); settings
// live in one preferences store per key.
package com.bytedance.news.common.settings.api.b;

import android.content.Context;
import android.util.Log;

public class a {
    private static a instance;

    public static synchronized a a(Context context) {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    public void a(String key) {
        Log.d("SettingsExposed", key);
    }

    /** isUseOneSpForAppSettings */
    public boolean b() {
        return true;
    }
}
