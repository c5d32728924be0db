/*
 * Starts a foreground service and runs a caller's callback once for each start request.
 * startWithCallback takes a new id from the shared counter, keeps the callback in the static map
 * under that id and passes the id in the intent. onStartCommand first shows the notification, then
 * removes the callback under the map's lock and runs it. The callback must be stored before
 * startService is called so the lookup can find it.
 */
package com.bytedance.feedbackerlib.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import java.util.concurrent.atomic.AtomicInteger;

public class ForegroundService extends Service {

    /**
     * Ids begin at 0 and rise by one per call, and getAndIncrement keeps them distinct across
     * threads.
     */
    private static final AtomicInteger invokeIdCounter = new AtomicInteger(0);
    /**
     * Shared by the static starter and the running service, so every access locks on this array.
     */
    private static final SparseArray<InvokeCallback> callbacks = new SparseArray<>();

    public ForegroundService() {
    }

    public static void startWithCallback(@NonNull Context context, InvokeCallback callback) {
        Intent intent = new Intent(context, ForegroundService.class);
        int invokeId = nextInvokeId();
        intent.putExtra("extra_invoke_id", invokeId);
        // The callback is put in the map before startService so that it is already there when
        // onStartCommand looks it up.
        synchronized (callbacks) {
            callbacks.put(invokeId, callback);
        }
        context.startService(intent);
    }

    private static int nextInvokeId() {
        return invokeIdCounter.getAndIncrement();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // The notification is shown before the lookup, so a start with an unknown id still moves
        // the service to the foreground.
        showForegroundNotification();
        InvokeCallback callback;
        synchronized (callbacks) {
            callback = callbacks.get(intent.getIntExtra("extra_invoke_id", -1));
            if (callback == null) {
                return START_NOT_STICKY;
            }
            // Removing the entry means each callback runs at most once, even if the same intent is
            // delivered again.
            callbacks.delete(intent.getIntExtra("extra_invoke_id", -1));
        }
        // Runs after the lock is released, so the callback's work does not keep other starters
        // waiting on the map.
        callback.onInvoke();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public interface InvokeCallback {
        void onInvoke();
    }

    private void showForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("feedbackerlib.ForegroundService", "ForegroundService", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(this, "feedbackerlib.ForegroundService")
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .build();
        // Uses the fixed id 16384 (1 << 14), so repeated starts reuse one notification.
        startForeground(1 << 14, notification);
    }
}
