/*
 * startKeepAlive and stopKeepAlive start and stop this service through MiraManager's Context, so
 * setContext must have run first. onCreate puts the service in the foreground with notification id
 * 32 and an empty Notification. When MiraUtils.shouldStartInnerService returns true, it first
 * starts InnerService, which also enters the foreground with id 32 and then stops itself. Neither
 * service can be bound.
 */
package com.bytedance.mira.am;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bytedance.mira.MiraManager;
import com.bytedance.mira.log.MiraLogger;
import com.bytedance.mira.util.MiraUtils;

public class KeepAlive extends Service {

    public static void startKeepAlive() {
        MiraLogger.debug("mira/pam", "KeepAlive start KeepAlive");
        Intent intent = new Intent(MiraManager.getContext(), KeepAlive.class);
        MiraManager.getContext().startService(intent);
    }

    public static void stopKeepAlive() {
        MiraLogger.debug("mira/pam", "KeepAlive stop KeepAlive");
        Intent intent = new Intent(MiraManager.getContext(), KeepAlive.class);
        MiraManager.getContext().stopService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MiraLogger.info("mira/pam", "KeepAlive onCreate");
        if (MiraUtils.shouldStartInnerService()) {
            MiraLogger.debug("mira/pam", "KeepAlive start InnerService with startForeground");
            startService(new Intent(this, InnerService.class));
        }
        // Called on every creation, whether or not InnerService was started.
        startForeground(32, new Notification());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MiraLogger.info("mira/pam", "KeepAlive onDestroy");
        // Passing true also removes the notification that was posted under id 32.
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent pIntent) {
        // Returning null means bindService cannot attach, so this service works only through start
        // and stop.
        return null;
    }

    public static final class InnerService extends Service {
        @Override
        public void onCreate() {
            super.onCreate();
            MiraLogger.info("mira/pam", "InnerService onCreate, then startForeground, then stopSelf");
            startForeground(32, new Notification());
            // Stopping right after startForeground makes onDestroy follow soon, and
            // stopForeground(true) there takes down this service's foreground notification.
            stopSelf();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            MiraLogger.info("mira/pam", "InnerService onDestroy");
            stopForeground(true);
        }

        @Override
        public IBinder onBind(Intent pIntent) {
            return null;
        }
    }

}
