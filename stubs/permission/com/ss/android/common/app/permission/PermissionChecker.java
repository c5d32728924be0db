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

    public boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the permissions; the answer goes to the action (see f). */
    public void requestPermissions(Activity activity, String[] permissions, PermissionsResultAction action) {
        f.a().a(activity, permissions, action);
    }

    /** The same, answering a listener under its other names (onGranted / onDenied). */
    public void requestPermissions(Activity activity, String[] permissions, final PermissionResultListener listener) {
        f.a().a(activity, permissions, new g() {
            @Override
            public void a() {
                listener.onGranted();
            }

            @Override
            public void a(String deniedPermission) {
                listener.onDenied(deniedPermission);
            }
        });
    }

    /** Hands the platform's answer to the requests waiting in f. */
    public void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        f.a().onResult(permissions, grantResults);
    }
}
