// Stand-in for the settings SDK (not served): told when new settings arrive.
package com.bytedance.news.common.settings;

import com.bytedance.news.common.settings.api.f;

public interface SettingsUpdateCallback {
    void onSettingsUpdate(f settingsData);
}
