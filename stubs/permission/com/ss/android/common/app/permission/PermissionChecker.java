// Stand-in for the in-house permission helper SDK: hands the system's permission answers to the callers waiting for them.
package com.ss.android.common.app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionChecker {
    private static final PermissionChecker INSTANCE = new PermissionChecker();

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    public boolean isGranted(Activity activity, String permission) {
        return f.a().a(activity, permission);
    }

    public boolean isGranted(Context context, String permission) {
        return hasPermission(context, permission);
    }

    /** Asks for the permissions; the answer goes to the listener (see f). */
    public void requestPermissions(Activity activity, String[] permissions, PermissionResultListener listener) {
        f.a().a(activity, permissions, listener);
    }

    /** Asks for the permissions; the answer goes to the action (see f). */
    public void requestPermissions(Activity activity, String[] permissions, PermissionsResultAction action) {
        f.a().a(activity, permissions, action);
    }

    /** Hands the platform's answer to the requests waiting in f. */
    public void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        f.a().onResult(permissions, grantResults);
    }

    public boolean hasPermission(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Answers at once when all are granted, else asks the platform; the answer comes through f. */
    public void requestPermission(Activity activity, String[] permissions, final PermissionCallback callback) {
        f.a().a(activity, permissions, new g() {
            @Override
            public void a() {
                callback.onGranted();
            }

            @Override
            public void a(String deniedPermission) {
                callback.onDenied(deniedPermission);
            }
        });
    }

    public void requestPermissions(Activity activity, String[] permissions, PermissionAdapterListener listener) {
        requestPermission(activity, permissions, listener);
    }
}
