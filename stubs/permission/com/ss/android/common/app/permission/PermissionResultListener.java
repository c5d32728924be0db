// Stand-in for the in-house permission helper SDK: the answer to one permission request.
package com.ss.android.common.app.permission;

public interface PermissionResultListener {
    void onGranted();

    void onDenied(String permission);
}
