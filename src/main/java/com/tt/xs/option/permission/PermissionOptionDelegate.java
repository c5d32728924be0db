/*
 * Passes every PermissionOption call through to the delegate built by newDelegate, guarding each
 * with hasDelegate(). With no delegate, the void methods do nothing and every method that returns
 * something returns null, getPermissionPrompt included, so a missing implementation reaches
 * callers as null prompts, null permission sets and null items.
 */
package com.tt.xs.option.permission;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tt.xs.miniapp.optionimpl.PermissionOptionImpl;
import com.tt.xs.miniapphost.entity.AppInfoEntity;
import com.tt.xs.option.DelegatingOption;

import java.util.Set;

public class PermissionOptionDelegate extends DelegatingOption implements PermissionOption {

    @Override
    protected Object createDelegate() {
        return newDelegate();
    }

    /**
     * Subclasses override this to plug in another PermissionOption; createDelegate returns it as
     * is.
     */
    protected PermissionOption newDelegate() {
        return new PermissionOptionImpl();
    }

    @Override
    public PermissionPrompt getPermissionPrompt() {
        if (hasDelegate()) {
            return ((PermissionOption) delegate).getPermissionPrompt();
        }
        return null;
    }

    /**
     * Parameter names differ from the interface, but the three values are forwarded in the same
     * order, so state arrives as privateType and componentInit as versionCompare.
     */
    @Override
    public void setAppInfo(AppInfoEntity appInfo, int state, boolean componentInit) {
        if (hasDelegate()) {
            ((PermissionOption) delegate).setAppInfo(appInfo, state, componentInit);
        }
    }

    @Override
    public void requestPermission(Activity activity, String permission) {
        if (hasDelegate()) {
            ((PermissionOption) delegate).requestPermission(activity, permission);
        }
    }

    @Nullable
    @Override
    public Set<com.tt.xs.miniapp.permission.model.PermissionItem> checkPermissions(String apiName, Set<com.tt.xs.miniapp.permission.model.PermissionItem> groups) {
        if (hasDelegate()) {
            return ((PermissionOption) delegate).checkPermissions(apiName, groups);
        }
        return null;
    }

    @Override
    public void cancelPermission(int permission) {
        if (hasDelegate()) {
            ((PermissionOption) delegate).cancelPermission(permission);
        }
    }

    @Override
    public void setPermissionState(@NonNull String operation, @NonNull String permission) {
        if (hasDelegate()) {
            ((PermissionOption) delegate).setPermissionState(operation, permission);
        }
    }

    @Override
    public void clearPermissions() {
        if (hasDelegate()) {
            ((PermissionOption) delegate).clearPermissions();
        }
    }

    /**
     * Lookup by name; null when no delegate exists, otherwise whatever the delegate returns for
     * that name.
     */
    @Override
    public com.tt.xs.miniapp.permission.model.PermissionItem getPermission(String name) {
        if (hasDelegate()) {
            return ((PermissionOption) delegate).getPermission(name);
        }
        return null;
    }

    /**
     * Lookup by index; position is handed over with no range check here, so any bounds handling is
     * the delegate's.
     */
    @Override
    public com.tt.xs.miniapp.permission.model.PermissionItem getPermissionAt(int position) {
        if (hasDelegate()) {
            return ((PermissionOption) delegate).getPermissionAt(position);
        }
        return null;
    }

}
