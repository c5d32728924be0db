// Stand-in for the settings SDK (not served): what the app hands the SDK through its service lookup, the settings
// config (context, request service, storage factory, debug log) and the lazy config (update version code).
package com.bytedance.news.common.settings;

import com.bytedance.news.common.service.manager.IService;

public interface SettingsConfigProvider extends IService {
    b_2 getConfig();

    d getLazyConfig();
}
