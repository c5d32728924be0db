/*
 * Wraps a private SharedPreferences file, with one cached instance per file name; getInstance uses
 * a fixed default name. Writes go through apply, reads go straight to the preferences.
 */
package com.ss.android.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SettingsStore {

    /**
     * Entries are never removed, so each store lives for the rest of the process.
     */
    private static Map<String, SettingsStore> instances =
            Collections.synchronizedMap(new HashMap<String, SettingsStore>());
    private SharedPreferences prefs = null;

    private SettingsStore(Context context, String settingsName) {
        prefs = context.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
    }

    public static SettingsStore getInstance(Context context) {
        return getNamedInstance(context, "local_settings.prefs");
    }

    public static SettingsStore getNamedInstance(Context context, String settingsName) {
        // The lookup first runs without the class lock; a miss rechecks inside it so racing
        // threads on one name create a single store.
        SettingsStore result = instances.get(settingsName);
        if (result == null) {
            synchronized (SettingsStore.class) {
                result = instances.get(settingsName);
                if (result == null) {
                    // For each name, only the first caller's Context is used.
                    result = new SettingsStore(context, settingsName);
                    instances.put(settingsName, result);
                }
            }
        }
        return result;
    }

    public void putBoolean(final String key, final boolean value) {
        final SharedPreferences.Editor e = prefs.edit();
        e.putBoolean(key, value);
        // apply updates memory at once and writes to disk in the background, so a later get sees
        // the value right away.
        e.apply();
    }

    public void putString(final String key, final String value) {
        final SharedPreferences.Editor e = prefs.edit();
        e.putString(key, value);
        e.apply();
    }

    public void putLong(final String key, final long value) {
        final SharedPreferences.Editor e = prefs.edit();
        e.putLong(key, value);
        e.apply();
    }

    public boolean getBoolean(final String key, final Boolean defaultVal) {
        // A null defaultVal is unboxed to boolean here and throws NullPointerException.
        return prefs.getBoolean(key, defaultVal);
    }

    public String getString(final String key, final String defaultVal) {
        return prefs.getString(key, defaultVal);
    }

    public int getInt(String key, int defaultVal) {
        return prefs.getInt(key, defaultVal);
    }

    public long getLong(String key, long defaultVal) {
        return prefs.getLong(key, defaultVal);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }
}
