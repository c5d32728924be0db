/*
 * Reacts to the stages of an app update download: start, progress, install ready, unable to
 * install, and failure. Progress and install-ready notifications are both posted under id 1, so
 * each new one replaces the last and cancel(1) clears either. On API 26+, progress is posted to a
 * silent "new_update" channel that is set up on every progress call, while the start callback
 * removes the older "update" channel once nothing is showing in it. When the APK is ready, a
 * config flag chooses between posting a notification and handing the path to the install strategy.
 * Both failure callbacks show the same error toast.
 */
package com.bytedance.minddance.android.service.update.callback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.bytedance.app_updater.a.d;
import com.bytedance.app_updater.a.e;
import com.bytedance.app_updater.a.f;
import com.bytedance.app_updater.a.h;
import com.bytedance.app_updater.a.i;
import com.bytedance.app_updater.a_2;
import com.bytedance.app_updater.c.b;
import com.bytedance.minddance.android.common.log.MLogger;
import com.bytedance.minddance.android.common.toast.ToastDelegator;
import com.bytedance.minddance.android.er.update.R;
import com.bytedance.minddance.android.service.update.dialog2.DownloadNotificationCreator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class UpdateDownloadAppCallback implements e {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Used only by the start callback; the other callbacks take their Context from updateApp
     * instead.
     */
    private Context context;

    public UpdateDownloadAppCallback(Context context) {
        this.context = context;
    }

    /**
     * On API 26+, the "update" channel is deleted only when countActiveNotifications finds none of
     * this app's notifications in it; for example, with two still showing it returns 2 and the
     * channel stays.
     */
    @Override
    public void a(b parseIntentRet, a_2 updateApp) {
        if (PatchProxy.proxy(new Object[]{parseIntentRet, updateApp}, this, quickRedirect, false, 10452).isSupported) {
            return;
        }
        MLogger.logVerbose("UpdateDownloadAppCallback", "onStart");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null && countActiveNotifications(notificationManager, "update") <= 0) {
                notificationManager.deleteNotificationChannel("update");
            }
        }
    }

    @Override
    public void a(File apkPath, b parseIntentRet, a_2 updateApp) {
        if (PatchProxy.proxy(new Object[]{apkPath, parseIntentRet, updateApp}, this, quickRedirect, false, 10453).isSupported) {
            return;
        }
        MLogger.logVerbose("UpdateDownloadAppCallback", "onAvailableInstall");
        d config = updateApp.b();
        // A missing config counts as false, so a null config takes the install-strategy branch.
        boolean enableForegroundInstall = config != null && config.c();
        if (enableForegroundInstall) {
            h notificationCreator = updateApp.n();
            if (notificationCreator == null) {
                return;
            }
            Notification notification = notificationCreator.a(updateApp.a(), parseIntentRet);
            NotificationManager notificationManager = (NotificationManager) updateApp.a().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Id 1 is the id the progress callback also uses, so this replaces any progress
                // notification.
                notificationManager.notify(1, notification);
            }

        } else {
            // Clears whatever notification 1 is showing, such as the progress bar, before the
            // install is started.
            NotificationManager notificationManager = (NotificationManager) updateApp.a().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancel(1);
            }

            // Without a strategy nothing is installed, and only this log line records it.
            i installStrategy = updateApp.m();
            if (installStrategy == null) {
                MLogger.logVerbose("UpdateDownloadAppCallback", "onAvailableInstall installStrategy is null return");
                return;
            }
            installStrategy.a(updateApp.a(), apkPath.getAbsolutePath());
        }
    }

    @Override
    public void a() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10454).isSupported) {
            return;
        }
        MLogger.logVerbose("UpdateDownloadAppCallback", "onUnableInstall");
        ToastDelegator.INSTANCE.showMindToast(R.string.update_toast_error);
    }

    @Override
    public void a(int progress, b parseIntentRet, a_2 updateApp) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress), parseIntentRet, updateApp}, this, quickRedirect, false, 10455).isSupported) {
            return;
        }
        //前台是否显示进度通知
        d config = updateApp.b();
        // Unlike the foreground-install flag, a missing config defaults to showing progress.
        boolean enableProgressNotify = config == null || config.b();
        if (enableProgressNotify) {
            f notificationCreator = updateApp.k();
            if (notificationCreator == null) {
                return;
            }
            notificationCreator.a(updateApp);
            NotificationManager notificationManager = (NotificationManager) updateApp.a().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Sound and vibration are turned off so frequent progress updates post silently;
                // creating a channel whose id already exists does not add a second one.
                NotificationChannel channel = new NotificationChannel("new_update", "应用下载进度通知", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setSound(null, null);
                channel.enableVibration(false);
                channel.setDescription("应用下载进度通知");
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }
            // DownloadNotificationCreator reads channelId when it builds, so the id must be
            // switched to "new_update" before the notification is built below.
            if (notificationCreator instanceof DownloadNotificationCreator) {
                ((DownloadNotificationCreator) notificationCreator).setChannelId("new_update");
            }
            Notification notification = notificationCreator.a(updateApp.a(), parseIntentRet, progress);
            if (notificationManager != null) {
                notificationManager.notify(1, notification);
            }
        }
    }

    /**
     * Shows the same toast as the unable-to-install callback; the exception is neither logged nor
     * rethrown.
     */
    @Override
    public void a(RuntimeException exception) {
        if (PatchProxy.proxy(new Object[]{exception}, this, quickRedirect, false, 10457).isSupported) {
            return;
        }
        ToastDelegator.INSTANCE.showMindToast(R.string.update_toast_error);
    }

    /**
     * Returns -1 for a null manager or an empty channel id; otherwise returns the number, 0 or
     * more, of this app's active notifications on that channel. getChannelId needs API 26, hence
     * the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static int countActiveNotifications(NotificationManager notificationManager, String channelId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{notificationManager, channelId}, null, quickRedirect, true, 10458);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        if (notificationManager == null || TextUtils.isEmpty(channelId)) {
            return -1;
        }
        int count = 0;
        StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
        for (StatusBarNotification notify : notifications) {
            Notification notification = notify.getNotification();
            if (notification != null && channelId.equals(notification.getChannelId())) {
                count++;
            }
        }
        return count;
    }
}
