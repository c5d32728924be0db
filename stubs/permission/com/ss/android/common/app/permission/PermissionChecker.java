// Stand-in for the in-house permission helper SDK: hands the system's permission answers to the callers waiting for them.
package com.ss.android.common.app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionChecker {
    private static final PermissionChecker INSTANCE = new PermissionChecker();

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    private static final int REQUEST_CODE = 0x5e1f;
    private final List<Object[]> waiting = new ArrayList<>();

    public boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Answers at once when all are held; else asks the system and answers from onRequestPermissionsResult. */
    public void requestPermissions(Activity activity, String[] permissions, PermissionResultListener listener) {
        boolean all = true;
        for (String permission : permissions) {
            all &= isGranted(activity, permission);
        }
        if (all) {
            listener.onGranted();
            return;
        }
        synchronized (waiting) {
            waiting.add(new Object[]{permissions, listener});
        }
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /** Hands the system's answer to each listener that asked for exactly these permissions. */
    public void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        List<Object[]> answered = new ArrayList<>();
        synchronized (waiting) {
            for (Object[] entry : waiting) {
                if (Arrays.equals((String[]) entry[0], permissions)) {
                    answered.add(entry);
                }
            }
            waiting.removeAll(answered);
        }
        String denied = null;
        for (int n = 0; n < permissions.length && denied == null; n++) {
            if (n >= grantResults.length || grantResults[n] != PackageManager.PERMISSION_GRANTED) {
                denied = permissions[n];
            }
        }
        for (Object[] entry : answered) {
            PermissionResultListener listener = (PermissionResultListener) entry[1];
            if (denied == null) {
                listener.onGranted();
            } else {
                listener.onDenied(denied);
            }
        }
    }
}
