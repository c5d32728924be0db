// Stand-in for the in-house permission helper SDK: hands the system's permission answers to the callers waiting for them.
package com.ss.android.common.app.permission;

import android.app.Activity;

public final class PermissionChecker {
    private static final PermissionChecker INSTANCE = new PermissionChecker();

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    /** Nothing waits here for answers: the app asks through the platform directly. */
    public void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
    }
}
