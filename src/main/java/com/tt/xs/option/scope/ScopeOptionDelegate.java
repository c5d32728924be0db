/*
 * Answers ScopeOption with fixed values and no delegate: newDelegate returns null, every scope is
 * unauthorized but valid, and listeners are dropped.
 */
package com.tt.xs.option.scope;

import androidx.annotation.NonNull;

import com.tt.xs.option.DelegatingOption;

public class ScopeOptionDelegate extends DelegatingOption implements ScopeOption {
    @Override
    protected Object createDelegate() {
        return newDelegate();
    }

    protected ScopeOption newDelegate() {
        return null;
    }

    /**
     * The listener is not stored, so it never hears of state changes.
     */
    @Override
    public void setPermissionListener(@NonNull String scope, @NonNull PermissionStateListener listener) {

    }

    @Override
    public boolean isScopeAuthorized(@NonNull String scope) {
        return false;
    }

    @Override
    public boolean isScopeValid(@NonNull String scope) {
        return true;
    }
}
