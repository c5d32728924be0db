// Stand-in for the settings SDK (not served): what every generated settings implementation answers.
package com.bytedance.news.common.settings.api.annotation;

import com.bytedance.news.common.settings.api.f;

public interface ISettings {
    /** null: take the local settings if this class has not taken them yet. */
    void updateSettings(f settingsData);
}
