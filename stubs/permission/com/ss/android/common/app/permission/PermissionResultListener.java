// Stand-in for the in-house permission helper SDK: a request's answer under readable method names (see g).
package com.ss.android.common.app.permission;

public interface PermissionResultListener extends g {
    void onGranted();

    void onDenied(String permission);

    @Override
    default void a() {
        onGranted();
    }

    @Override
    default void a(String deniedPermission) {
        onDenied(deniedPermission);
    }
}
