/*
 * Installs a downloaded APK by passing the file at apkPath, together with the ".provider" suffix,
 * to b.a, but only when a file exists at that path.
 */
package com.bytedance.minddance.android.service.update.install;

import android.content.Context;

import com.bytedance.app_updater.a.i;
import com.bytedance.app_updater.utils.b;
import com.bytedance.minddance.android.common.log.MLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

/**
 * 安装策略
 **/
public class UpdateInstallStrategy extends i {

    public static ChangeQuickRedirect quickRedirect;

    @Override
    public void a(Context context, String apkPath) {
        if (PatchProxy.proxy(new Object[]{context, apkPath}, this, quickRedirect, false, 10486).isSupported) {
            return;
        }
        MLogger.logVerbose("UpdateInstallStrategy", "UpdateInstallStrategy installApk is invoke");
        File apkFile = new File(apkPath);
        // A missing file ends the call after the first log line, with no error reported back to
        // the caller.
        if (apkFile.exists()) {
            MLogger.logVerbose("UpdateInstallStrategy", "UpdateInstallStrategy installApk file is exists start installApp");
            b.a(context, apkFile, ".provider");
        }
    }
}
