// Stand-in for the in-house permission helper SDK: hands the system's permission answers to the callers waiting for them.
package com.ss.android.common.app.permission;

import android.app.Activity;

public final class PermissionChecker {
    private static final PermissionChecker INSTANCE = new PermissionChecker();

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    /** Asks for the permissions; the answer goes to the action (see f). */
    public void requestPermissions(Activity activity, String[] permissions, PermissionsResultAction action) {
        f.a().a(activity, permissions, action);
    }

    /** Hands the platform's answer to the requests waiting in f. */
    public void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        f.a().onResult(permissions, grantResults);
    }
}
