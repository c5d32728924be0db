/*
 * Declares the mini-app process's permission operations: fetching the prompt texts, binding app
 * info, requesting, checking, cancelling and setting permission state, and looking permission
 * items up by name or position.
 */
package com.tt.xs.option.permission;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.xs.miniapphost.entity.AppInfoEntity;
import com.tt.xs.miniapphost.process.annotation.MiniAppProcess;

import java.util.Set;

public interface PermissionOption {

    @MiniAppProcess
    PermissionPrompt getPermissionPrompt();

    @MiniAppProcess
    void setAppInfo(AppInfoEntity appInfoEntity, int privateType, boolean versionCompare);

    @MiniAppProcess
    void requestPermission(Activity activity, String permission);

    /**
     * May return null; it takes an API name plus a set of PermissionItem groups and returns a set
     * of the same element type.
     */
    @Nullable
    @MiniAppProcess
    Set<com.tt.xs.miniapp.permission.model.PermissionItem> checkPermissions(String apiName, Set<com.tt.xs.miniapp.permission.model.PermissionItem> groups);

    @MiniAppProcess
    void cancelPermission(int permission);

    @MiniAppProcess
    void setPermissionState(@NonNull String operation, @NonNull String permission);

    @MiniAppProcess
    void clearPermissions();

    @MiniAppProcess
    com.tt.xs.miniapp.permission.model.PermissionItem getPermission(String name);

    @MiniAppProcess
    com.tt.xs.miniapp.permission.model.PermissionItem getPermissionAt(int position);
}
