/*
 * Backs the LogV1V3Settings interface for the single key "tt_log_v3_double_send_enabled". The
 * getter marks the key as exposed, then returns the cached value if there is one. Otherwise it
 * converts the stored string through LogV1V3Remote, or falls back to LogV1V3Default when nothing
 * is stored, and caches any non-null result. updateSettings writes a new server value into storage
 * and drops the cached entry so the next read converts it again. mInstanceCreator supplies the
 * converter instances that InstanceCache hands out.
 */
package com.ss.android.article.base.app;

import com.bytedance.news.common.settings.api.SettingsData;
import com.bytedance.news.common.settings.api.SettingsStorage;
import com.bytedance.news.common.settings.api.exposed.ExposedManager;
import com.bytedance.news.common.settings.internal.InstanceCache;
import com.bytedance.news.common.settings.internal.InstanceCreator;
import com.bytedance.news.common.settings.internal.LocalSettingsCache;
import com.bytedance.news.common.settings.internal.SettingsConfig;
import com.bytedance.news.common.settings.internal.SettingsMetaStore;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class LogV1V3Settings$$Impl implements LogV1V3Settings {
    private static final Gson GSON = new Gson();
    /**
     * Compared with the version recorded in the meta store; on a mismatch, updateSettings reloads
     * the locally cached settings.
     */
    private static final int VERSION = 767477488;

    private SettingsStorage mStorage;
    private ExposedManager mExposedManager;
    private final ConcurrentHashMap<String, Object> mStickySettings = new ConcurrentHashMap();
    private final ConcurrentHashMap<String, Object> mTransientSettings = new ConcurrentHashMap();
    private final ConcurrentHashMap<String, Object> mCachedSettings = new ConcurrentHashMap();

    public LogV1V3Settings$$Impl(SettingsStorage storage) {
        this.mStorage = storage;
        this.mExposedManager = ExposedManager.getInstance(SettingsConfig.getContext());
    }
    
    @Override
    public LogV1V3Value getLogV1V3Settings() {
        LogV1V3Value value;
        mExposedManager.markExposed("tt_log_v3_double_send_enabled");
        if (mCachedSettings.containsKey("tt_log_v3_double_send_enabled")) {
            value = (LogV1V3Value) mCachedSettings.get("tt_log_v3_double_send_enabled");
            // ConcurrentHashMap holds no null values, so null here means updateSettings removed
            // the entry between containsKey and get. The default is then returned without being
            // cached.
            if (value == null) {
                value = InstanceCache.obtain(LogV1V3Default.class, mInstanceCreator).create();
            }
        } else {

            SettingsStorage storage = mStorage;
            if(storage != null && storage.contains("tt_log_v3_double_send_enabled")) {
                String subKey = mStorage.getString("tt_log_v3_double_send_enabled");
                // If the conversion yields null, nothing is cached and null is returned, so the
                // next call tries the conversion again.
                value = InstanceCache.obtain(LogV1V3Remote.class, mInstanceCreator).convert(subKey);
            } else {
                value = InstanceCache.obtain(LogV1V3Default.class, mInstanceCreator).create();
            }

            if (value != null) {
                mCachedSettings.put("tt_log_v3_double_send_enabled", value);
            }
        }
        return value;
    }

    /**
     * Only the two converter classes are built; any other type gets null.
     */
    private final InstanceCreator mInstanceCreator = new InstanceCreator() {
        @Override
        public <T> T create(Class<T> type) {
            if (type == LogV1V3Default.class) {
                return (T) new LogV1V3Default();
            }
            if (type == LogV1V3Remote.class) {
                return (T) new LogV1V3Remote();
            }
            return null;
        }
    };

    @Override
    public void updateSettings(SettingsData settings) {
        SettingsMetaStore store = SettingsMetaStore.getInstance(SettingsConfig.getContext());
        // With no settings passed in, local settings are loaded in two cases: when the recorded
        // version differs from VERSION (which is then recorded), or when the store reports this
        // entry outdated. Otherwise settings stay null and the method returns early.
        if(settings == null) {
            int settingsVersion = store.getVersion("EventConfig_Settings_com.ss.android.article.base.app.LogV1V3Settings");
            if(VERSION != settingsVersion) {
                store.setVersion("EventConfig_Settings_com.ss.android.article.base.app.LogV1V3Settings", VERSION);
                settings = LocalSettingsCache.getInstance(SettingsConfig.getContext()).getSettings("");
            } else if (store.isOutdated("EventConfig_Settings_com.ss.android.article.base.app.LogV1V3Settings", "")) {
                settings = LocalSettingsCache.getInstance(SettingsConfig.getContext()).getSettings("");
            }
        }

        if (settings == null || mStorage == null) {
            return;
        }

        JSONObject jsonObject = settings.getAppSettings();
        // optString stores the value's string form. Removing the cached entry makes the next
        // getter call convert the new string.
        if(jsonObject != null && jsonObject.has("tt_log_v3_double_send_enabled")) {
            mStorage.putString("tt_log_v3_double_send_enabled", jsonObject.optString("tt_log_v3_double_send_enabled"));
            mCachedSettings.remove("tt_log_v3_double_send_enabled");
        }

        // apply and the token update run even when the key is absent from the new settings.
        mStorage.apply();
        store.setToken("EventConfig_Settings_com.ss.android.article.base.app.LogV1V3Settings", settings.getToken());
    }
}
