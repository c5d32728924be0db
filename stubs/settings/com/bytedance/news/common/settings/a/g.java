// Stand-in for the settings SDK (not served): per settings class, the generated code's version, the token of
// the local settings it last took, and whether it moved to the one-preferences store (MetaStorage).
package com.bytedance.news.common.settings.a;

import android.content.Context;
import android.content.SharedPreferences;

public class g {
    private static g instance;
    private final Context context;
    private final SharedPreferences preferences;

    private g(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("settings_meta", Context.MODE_PRIVATE);
    }

    public static synchronized g a(Context context) {
        if (instance == null || instance.context != context) {
            instance = new g(context);
        }
        return instance;
    }

    public int c(String key) {
        return preferences.getInt("version_" + key, 0);
    }

    public void a(String key, int version) {
        preferences.edit().putInt("version_" + key, version).apply();
    }

    /** True when the local settings named by id changed since this key last took them. */
    public boolean c(String key, String id) {
        return !e.a(context).b().equals(preferences.getString("token_" + key + id, null));
    }

    public void b(String key, String token) {
        preferences.edit().putString("token_" + key, token).apply();
    }

    public boolean e(String key) {
        return preferences.getBoolean("one_sp_" + key, false);
    }

    public void d(String key) {
        preferences.edit().putBoolean("one_sp_" + key, true).apply();
    }
}
