/*
 * Builds the update-download notification on the channel held in channelId, with its title taken
 * from parseIntentRet and the application icon as the small icon. A progress above 0 adds
 * percentage text and a determinate bar out of 100. At 0 or below, the notification has only a
 * title and an icon.
 */
package com.bytedance.minddance.android.service.update.dialog2;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationCompat;

import com.bytedance.app_updater.a.f;
import com.bytedance.app_updater.c.b;
import com.bytedance.minddance.android.common.log.MLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 下载通知Notification构建器.
 */
public class DownloadNotificationCreator extends f {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Read when the builder is created, so setChannelId affects only notifications built after the
     * call; the default is "update".
     */
    private String channelId = "update";

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public Notification a(Context context, b parseIntentRet, int progress) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, parseIntentRet, new Integer(progress)}, this, quickRedirect, false, 10485);
        if (proxyResult.isSupported) {
            return (Notification) proxyResult.result;
        }

        MLogger.logVerbose("UpdateDownloadApp", "createDownloadAppNotification invoke progress = " + progress);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setContentTitle(parseIntentRet.c());
        // For example, progress 45 gives the text "45%" and a bar at 45 of 100; the value is not
        // clamped, so the caller supplies 0 to 100.
        if (progress > 0) {
            builder.setContentText(progress + "%");
            builder.setProgress(100, progress, false);
        }
        final PackageManager pm = context.getPackageManager();
        final String packageName = context.getPackageName();
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            builder.setSmallIcon(applicationInfo.icon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            MLogger.logVerbose("UpdateDownloadApp", this + ".createDownloadAppNotification 39: " + e.getLocalizedMessage());
        }
        return builder.build();
    }

}
