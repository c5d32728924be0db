package com.tt.xs.option.scope;

import androidx.annotation.NonNull;

/**
 * Authorization and validity are separate checks; a scope can be valid yet not authorized.
 */
public interface ScopeOption {
    /**
     * 注册监听观测权限
     * @param scope 权限的scope
     * @param permissionStateListener 权限改变通知
     */
    void setPermissionListener(@NonNull String scope, @NonNull PermissionStateListener permissionStateListener);

    /**
     * 判断权限是否勾选
     * @param scope 权限scope
     * @return false 权限未勾选，True 权限已勾选
     */
    boolean isScopeAuthorized(@NonNull String scope);

    /**
     * 判断权限是否有效
     * @param scope 权限scope
     * @return true 权限有效
     */
    boolean isScopeValid(@NonNull String scope);
}
