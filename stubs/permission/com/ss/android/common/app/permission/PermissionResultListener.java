// Stand-in for the in-house permission helper SDK: told once the asked permissions are all granted, or of the first one denied.
package com.ss.android.common.app.permission;

public interface PermissionResultListener {
    void onGranted();

    void onDenied(String permission);
}
