// Stand-in for the app-updater SDK (not served): one update task, built with a(context)...a(); o() runs the check off the main thread and hands the outcome to
// the app's callbacks on the main thread (available: the display asks the user; download and install stay with the app;
// the download's progress shows in the SDK's own notification).
package com.bytedance.app_updater;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.app_updater.a.d;
import com.bytedance.app_updater.a.e;
import com.bytedance.app_updater.a.f;
import com.bytedance.app_updater.a.g;
import com.bytedance.app_updater.a.h;
import com.bytedance.app_updater.a.i;
import com.bytedance.app_updater.a.k;
import com.bytedance.app_updater.api.BaseCheckVersionDisplay;
import com.bytedance.app_updater.api.IFileChecker;
import com.bytedance.app_updater.api.IVersionChecker;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class a_2 {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "app-updater");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private com.bytedance.app_updater.c.a source;
    private Class<? extends com.bytedance.app_updater.b.a> checkerClass = com.bytedance.app_updater.b.a.class;
    private com.bytedance.app_updater.a.a callback;
    private k parser;
    private IVersionChecker versionChecker;
    private BaseCheckVersionDisplay display;
    private String savePath;
    private i installStrategy;
    private e downloadCallback;
    private com.bytedance.app_updater.a.c dialogListener;
    private g fileChecker;

    private a_2(Context context) {
        this.context = context;
    }

    public static Builder a(Context context) {
        return new Builder(context);
    }

    public Context a() { return context; }
    public d b() { return null; }
    public BaseCheckVersionDisplay h() { return display; }
    public String i() { return savePath; }
    public e j() { return downloadCallback; }
    /** The SDK's own download-progress notification (the app hands it no other). */
    public f k() { return PROGRESS; }

    private static final f PROGRESS = new f() {
        @Override
        public android.app.Notification a(Context context, com.bytedance.app_updater.c.b info, int progress) {
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                context.getSystemService(android.app.NotificationManager.class).createNotificationChannel(
                    new android.app.NotificationChannel("update", "update", android.app.NotificationManager.IMPORTANCE_LOW));
            }
            return new androidx.core.app.NotificationCompat.Builder(context, "update").setContentTitle(info.c())
                .setContentText(progress + "%").setProgress(100, progress, false)
                .setSmallIcon(android.R.drawable.stat_sys_download).build();
        }
    };
    public g l() { return fileChecker; }
    public i m() { return installStrategy; }
    public h n() { return null; }

    /** Runs the check. */
    public void o() {
        if (callback != null) callback.a();
        EXECUTOR.execute(() -> {
            try {
                String response = checkerClass.newInstance().a(source.b(), source.c());
                com.bytedance.app_updater.c.b info = parser == null ? null : parser.a(response);
                boolean valid = info != null && (versionChecker == null || versionChecker.isUpdateValid(info));
                MAIN.post(() -> {
                    if (callback == null) return;
                    if (valid) callback.a(info, this); else callback.b();
                });
            } catch (Exception e) {
                MAIN.post(() -> { if (callback != null) callback.a(new RuntimeException(e)); });
            }
        });
    }

    /** The user's answer in the display: 1 starts the download, 2 cancels. */
    public void choice(int choice, com.bytedance.app_updater.c.b info) {
        if (dialogListener != null) dialogListener.a(choice);
        if (callback == null) return;
        if (choice == 1) callback.b(info, this); else if (choice == 2) callback.c();
    }

    public static final class Builder {
        private final a_2 task;

        Builder(Context context) { task = new a_2(context); }

        public Builder a(com.bytedance.app_updater.c.a source) { task.source = source; return this; }
        public Builder a(Class<? extends com.bytedance.app_updater.b.a> checker) { task.checkerClass = checker; return this; }
        public Builder a(com.bytedance.app_updater.a.a callback) { task.callback = callback; return this; }
        public Builder a(k parser) { task.parser = parser; return this; }
        public Builder a(IVersionChecker checker) { task.versionChecker = checker; return this; }
        public Builder a(BaseCheckVersionDisplay display) { task.display = display; return this; }
        public Builder a(String savePath) { task.savePath = savePath; return this; }
        public Builder a(i installStrategy) { task.installStrategy = installStrategy; return this; }
        public Builder a(e downloadCallback) { task.downloadCallback = downloadCallback; return this; }
        public Builder a(com.bytedance.app_updater.a.c listener) { task.dialogListener = listener; return this; }
        public Builder a(IFileChecker checker) {
            task.fileChecker = checker == null ? null : new g() {
                @Override public boolean a(Context c, String path, com.bytedance.app_updater.c.b info) { return checker.checkBeforeDownload(c, path, info); }
                @Override public boolean b(Context c, String path, com.bytedance.app_updater.c.b info) { return checker.checkBeforeInstall(c, path, info); }
            };
            return this;
        }
        public a_2 a() { return task; }
    }
}
