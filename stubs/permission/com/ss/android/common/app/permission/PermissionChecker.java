// Stand-in for the in-house permission helper SDK: hands the system's permission answers to the callers waiting for them.
package com.ss.android.common.app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class PermissionChecker {
    private static final PermissionChecker INSTANCE = new PermissionChecker();
    private final List<PermissionCallback> waiting = new ArrayList<>();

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

    /** Hands the platform's answer to the requests waiting for it. */
    public void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        f.a().onResult(permissions, grantResults);
        List<PermissionCallback> answered;
        synchronized (waiting) {
            answered = new ArrayList<>(waiting);
            waiting.clear();
        }
        String denied = null;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = permissions[i];
                break;
            }
        }
        for (PermissionCallback callback : answered) {
            if (denied == null) {
                callback.onGranted();
            } else {
                callback.onDenied(denied);
            }
        }
    }

    public boolean hasPermission(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Answers at once when all are granted, else asks the platform and waits for its answer. */
    public void requestPermission(Activity activity, String[] permissions, PermissionCallback callback) {
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                synchronized (waiting) {
                    waiting.add(callback);
                }
                ActivityCompat.requestPermissions(activity, permissions, 0x5f);
                return;
            }
        }
        callback.onGranted();
    }

    public void requestPermissions(Activity activity, String[] permissions, PermissionAdapterListener listener) {
        requestPermission(activity, permissions, listener);
    }
}
