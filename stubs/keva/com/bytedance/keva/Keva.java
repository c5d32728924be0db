// Stand-in for the Keva key-value SDK: a named repository kept in the app's SharedPreferences
// (a value read as another type answers the default, as Keva does).
package com.bytedance.keva;

import android.content.Context;
import android.content.SharedPreferences;

public final class Keva {
    private final SharedPreferences prefs;

    private Keva(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * The mode argument is ignored and every repository is a private SharedPreferences file,
     * unlike Keva, where the mode chooses single-process or multi-process access.
     */
    public static Keva getRepo(String name, int mode) {
        return new Keva(KevaBuilder.getInstance().context().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /** The repository over an existing SharedPreferences file of that name, in the app Keva was set up with. */
    public static Keva getRepoFromSp(Context context, String name, int mode) {
        Context app = KevaBuilder.getInstance().contextOr(context);
        return new Keva(app.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public void storeString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void storeBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void storeInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void storeLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue) {
        try {
            return prefs.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        try {
            return prefs.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void erase(String key) {
        prefs.edit().remove(key).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
