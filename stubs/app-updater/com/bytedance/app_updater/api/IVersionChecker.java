// Stand-in for the app updater SDK (not served): decides whether a found version is worth offering.
package com.bytedance.app_updater.api;

import com.bytedance.app_updater.model.UpdateInfo;

public interface IVersionChecker {
    boolean isUpdateValid(UpdateInfo info);
}
