// Stand-in for the app updater SDK (not served): the updater: built by a(context)...a(), o() checks for a version and hands what it finds to the callbacks on the main looper.
package com.bytedance.app_updater;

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
import com.bytedance.app_updater.c.b;

public class a_2 {
    private Context context;
    private com.bytedance.app_updater.c.a source;
    private Class<? extends com.bytedance.app_updater.b.a> checkerClass = com.bytedance.app_updater.b.a.class;
    private com.bytedance.app_updater.a.a callback;
    private k parser;
    private IVersionChecker versionChecker;
    private BaseCheckVersionDisplay display;
    private String apkPath;
    private i installStrategy;
    private e downloadCallback;
    private f progressNotification;
    private h installNotification;
    private g interceptor;
    private d config = new d();

    public static Builder a(Context context) {
        return new Builder(context);
    }

    public Context a() { return context; }
    public d b() { return config; }
    public BaseCheckVersionDisplay h() { return display; }
    public String i() { return apkPath; }
    public e j() { return downloadCallback; }
    public f k() { return progressNotification; }
    public g l() { return interceptor; }
    public i m() { return installStrategy; }
    public h n() { return installNotification; }

    /** checks for a new version */
    public void o() {
        final Handler main = new Handler(Looper.getMainLooper());
        if (callback != null) {
            callback.a();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                b found = null;
                RuntimeException error = null;
                try {
                    String response = checkerClass.newInstance().check(source);
                    found = parser != null ? parser.a(response) : null;
                } catch (Exception e) {
                    error = e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                }
                final b info = found;
                final RuntimeException failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (failure != null) {
                            callback.a(failure);
                        } else if (info == null || (versionChecker != null && !versionChecker.isUpdateValid(info))) {
                            callback.b();
                        } else {
                            callback.a(info, a_2.this);
                        }
                        callback.c();
                    }
                });
            }
        }, "app-updater").start();
    }

    public static class Builder {
        private final a_2 updater = new a_2();

        Builder(Context context) {
            updater.context = context;
        }

        public Builder a(com.bytedance.app_updater.c.a source) { updater.source = source; return this; }
        public Builder a(Class<? extends com.bytedance.app_updater.b.a> checkerClass) { updater.checkerClass = checkerClass; return this; }
        public Builder a(com.bytedance.app_updater.a.a callback) { updater.callback = callback; return this; }
        public Builder a(k parser) { updater.parser = parser; return this; }
        public Builder a(IVersionChecker checker) { updater.versionChecker = checker; return this; }
        public Builder a(BaseCheckVersionDisplay display) { updater.display = display; return this; }
        public Builder a(String apkPath) { updater.apkPath = apkPath; return this; }
        public Builder a(i installStrategy) { updater.installStrategy = installStrategy; return this; }
        public Builder a(e downloadCallback) { updater.downloadCallback = downloadCallback; return this; }
        public Builder a(f progressNotification) { updater.progressNotification = progressNotification; return this; }
        public Builder a(h installNotification) { updater.installNotification = installNotification; return this; }
        public Builder a(d config) { updater.config = config; return this; }

        /** the file checker also guards download and install */
        public Builder a(final IFileChecker checker) {
            updater.interceptor = new g() {
                @Override
                public boolean a(Context context, String apkPath, b info) {
                    return checker.checkBeforeDownload(context, apkPath, info);
                }

                @Override
                public boolean b(Context context, String apkPath, b info) {
                    return checker.checkBeforeInstall(context, apkPath, info);
                }
            };
            return this;
        }

        public a_2 a() {
            return updater;
        }
    }
}
