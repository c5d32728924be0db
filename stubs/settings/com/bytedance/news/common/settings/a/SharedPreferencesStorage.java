// Stand-in for the settings SDK (not served): a settings class's raw values, kept in preferences named by its storage key.
package com.bytedance.news.common.settings.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.news.common.settings.api.i;

public class SharedPreferencesStorage implements i {
    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SharedPreferencesStorage(Context context, String storageKey) {
        preferences = context.getSharedPreferences("settings_" + storageKey, Context.MODE_PRIVATE);
    }

    @Override
    public String a(String key) {
        return preferences.getString(key, null);
    }

    @Override
    public boolean e(String key) {
        return preferences.contains(key);
    }

    @Override
    public synchronized void a(String key, String value) {
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.putString(key, value);
    }

    @Override
    public synchronized void a() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }
}
