/*
 * Wraps another SubwindowLifecycle and passes each lifecycle call straight through to it, so all
 * subwindow behavior stays in the wrapped object. Equality and hashing follow the wrapped
 * delegate, so two wrappers around equal delegates count as the same subwindow.
 */
package com.android.maya.redpacket.base.subwindow;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.maya.redpacket.base.subwindow.host.SubwindowLifecycle;

/**
 * Forwards every lifecycle call to the delegate unchanged. A null delegate makes every call except
 * equals and hashCode throw NullPointerException.
 */
public class DelegatingSubwindow implements SubwindowLifecycle {

    /**
     * The delegate that all the calls are proxied to.
     */
    private SubwindowLifecycle delegate;

    public DelegatingSubwindow(SubwindowLifecycle delegate) {
        this.delegate = delegate;
    }

    public SubwindowLifecycle getDelegate() {
        return delegate;
    }

    @NonNull
    @Override
    public SubwindowOrder getRank() {
        return delegate.getRank();
    }

    @Override
    public boolean isHighPriority() {
        return delegate.isHighPriority();
    }

    @Override
    public boolean isBlocking() {
        return delegate.isBlocking();
    }

    @Override
    public void dismiss() {
        delegate.dismiss();
    }

    @Override
    public long getDelayMillis() {
        return delegate.getDelayMillis();
    }

    @Override
    public SubwindowConfig getConfig() {
        return delegate.getConfig();
    }

    @Override
    public Object createWindow(@NonNull Activity activity) {
        return delegate.createWindow(activity);
    }

    @Override
    public void bindWindow(Object window) {
        delegate.bindWindow(window);
    }

    @Override
    public void show() {
        delegate.show();
    }

    @Override
    public void onAttached() {
        delegate.onAttached();
    }

    @Override
    public void onDetached() {
        delegate.onDetached();
    }

    @Override
    public boolean equals(Object o) {
        // Only another DelegatingSubwindow can be equal, so a bare subwindow equal to the delegate
        // still compares false: wrapper(a).equals(a) is false, while wrapper(a).equals(wrapper(a))
        // is true whenever a equals itself.
        if (o instanceof DelegatingSubwindow) {
            if (delegate == null) {
                return ((DelegatingSubwindow) o).getDelegate() == null;
            } else {
                return delegate.equals(((DelegatingSubwindow) o).getDelegate());
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: equal delegates give equal hashes, and every null-wrapping
        // instance hashes to 0.
        return delegate == null ? 0 : delegate.hashCode();
    }
}
