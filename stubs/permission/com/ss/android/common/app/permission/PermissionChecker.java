// Stand-in for the in-house permission helper SDK: hands the system's permission answers to the callers waiting for them.
package com.ss.android.common.app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PermissionChecker {
    private static final PermissionChecker INSTANCE = new PermissionChecker();
    private static final int REQUEST_CODE = 0x5e;
    private final Map<String, PermissionResultListener> waiting = new ConcurrentHashMap<>();

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    public boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks the system for what is not held yet; the listener gets the answer (at once when all are held). */
    public void requestPermissions(Activity activity, String[] permissions, PermissionResultListener listener) {
        boolean all = true;
        for (String permission : permissions) {
            all &= isGranted(activity, permission);
        }
        if (all) {
            listener.onGranted();
            return;
        }
        waiting.put(String.join(",", permissions), listener);
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /** The system's answer, handed on by the activity to the listener waiting for these permissions. */
    public void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        PermissionResultListener listener = waiting.remove(String.join(",", permissions));
        if (listener == null) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                listener.onDenied(permissions[i]);
                return;
            }
        }
        listener.onGranted();
    }
}
