/*
 * Gives the settings library one preferences-backed store per storage key, opened on the app
 * context that AppConfigDelegate holds.
 */
package com.bytedance.minddance.android.common.settgins;

import com.bytedance.news.common.settings.a.SharedPreferencesStorage;
import com.bytedance.news.common.settings.api.StorageFactory;
import com.bytedance.news.common.settings.api.i;
import com.dallaren.android.appcontext.AppConfigDelegate;

/** Keeps each settings key in the app's preferences. */
public class SettingsStorageFactoryImpl implements StorageFactory {

    @Override
    public i create(String storageKey) {
        // A new storage object on each call; nothing is cached here.
        return new SharedPreferencesStorage(AppConfigDelegate.INSTANCE.getContext(), storageKey);
    }
}
