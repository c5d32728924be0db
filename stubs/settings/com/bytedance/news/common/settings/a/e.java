// Stand-in for the settings SDK (not served): the local settings (LocalCache): the defaults the app ships in
// assets/settings.json, overlaid with the settings the backend stand-in last sent (kept in preferences).
package com.bytedance.news.common.settings.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bytedance.news.common.settings.api.f;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Scanner;

public class e {
    static final String DEFAULTS = "settings.json";
    private static e instance;
    private final Context context;
    private final SharedPreferences preferences;

    private e(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("settings_local_cache", Context.MODE_PRIVATE);
    }

    public static synchronized e a(Context context) {
        if (instance == null || instance.context != context) {
            instance = new e(context);
        }
        return instance;
    }

    /** The local settings; id names a settings set (the app uses only ""). */
    public f a(String id) {
        JSONObject settings = defaults();
        try {
            JSONObject remote = new JSONObject(preferences.getString("remote" + id, "{}"));
            for (Iterator<String> keys = remote.keys(); keys.hasNext(); ) {
                String key = keys.next();
                settings.put(key, remote.get(key));
            }
        } catch (JSONException ex) {
            Log.e("LocalCache", "bad stored settings", ex);
        }
        return new f(settings, b());
    }

    /** Keeps settings from the backend and answers the merged local settings with a new token. */
    public f a(JSONObject remote) {
        preferences.edit().putString("remote", remote.toString())
                .putString("token", String.valueOf(remote.toString().hashCode())).commit();
        return a("");
    }

    /** Names the version of the local settings; generated settings reload when theirs differs. */
    public String b() {
        return preferences.getString("token", "defaults");
    }

    private JSONObject defaults() {
        try (InputStream in = context.getAssets().open(DEFAULTS); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "{}");
        } catch (Exception ex) {
            Log.e("LocalCache", "no " + DEFAULTS, ex);
            return new JSONObject();
        }
    }
}
