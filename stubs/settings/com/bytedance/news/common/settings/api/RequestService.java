// Stand-in for the settings SDK (not served): fetches the app's settings from the server; null when there are none.
package com.bytedance.news.common.settings.api;

public interface RequestService {
    f request();
}
