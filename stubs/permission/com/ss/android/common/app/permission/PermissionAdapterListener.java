// Stand-in for the in-house permission helper SDK: a permission answer whose callers override only what they need.
package com.ss.android.common.app.permission;

public abstract class PermissionAdapterListener implements PermissionCallback {
    @Override
    public void onGranted() {
    }

    @Override
    public void onDenied(String permission) {
    }
}
