// Stand-in for the app-updater SDK (not served): checks the apk file before download and before install.
package com.bytedance.app_updater.api;

import android.content.Context;

import com.bytedance.app_updater.model.UpdateInfo;

public interface IFileChecker {
    boolean checkBeforeDownload(Context context, String downloadApkPath, UpdateInfo info);
    boolean checkBeforeInstall(Context context, String downloadApkPath, UpdateInfo info);
}
