// Stand-in for the app-updater SDK (not served): says whether the found version is an update for this app.
package com.bytedance.app_updater.api;

import com.bytedance.app_updater.model.UpdateInfo;

public interface IVersionChecker {
    boolean isUpdateValid(UpdateInfo info);
}
