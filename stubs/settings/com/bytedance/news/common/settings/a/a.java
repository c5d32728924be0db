// Stand-in for the settings SDK (not served): the SDK's context (GlobalConfig).
package com.bytedance.news.common.settings.a;

import android.content.Context;

import com.bytedance.news.common.settings.SettingsManager;

public class a {
    public static Context b() {
        return SettingsManager.getContext();
    }
}
