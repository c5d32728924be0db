/*
 * Wraps a RecyclerView in a new SwipeRefreshLayout and forwards refresh calls to it. A refresh
 * listener or enabled flag set before attach is stored in a runnable, and attach replays it onto
 * the new layout; after attach, these calls go straight to the layout. attach puts the layout at
 * the list's old index in its parent, with the list's layout params. If the parent is already a
 * SwipeRefreshLayout, the new layout is created but never added to the view tree.
 */
package com.bytedance.minddance.android.ui.widget.allfeed.quick.status;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SwipeRefreshController implements RefreshController {
    public static ChangeQuickRedirect redirect;
    /**
     * Only the last call made before attach is kept, because each call replaces the stored
     * runnable.
     */
    private EnabledRunnable        pendingEnabledRunnable;
    private RefreshListenerRunnable pendingListener;
    private int[]                   colorSchemes;
    private SwipeRefreshLayout      refreshLayout;

    @Override
    public void attach(RecyclerView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, redirect, false, 11499).isSupported) {
            return;
        }

        // Each attach creates a new layout. Only the pending runnables are replayed onto it, and
        // they are not cleared after running, so a later attach applies the values set before the
        // first attach again.
        refreshLayout = new SwipeRefreshLayout(view.getContext());
        if (colorSchemes != null) {
            refreshLayout.setColorSchemeResources(colorSchemes);
        }

        // Replays happen before the view swap, so they apply even when the list has no parent and
        // attach returns early.
        if (pendingListener != null) {
            pendingListener.run();
        }

        if (pendingEnabledRunnable != null) {
            pendingEnabledRunnable.run();
        }

        ViewParent viewParent = getParentView(view);
        // By default the target is the list itself and the parent is its direct parent; subclasses
        // can override both hooks.
        View target = getTargetView(view);
        if (viewParent == null) {
            return;
        }

        if (!(viewParent instanceof SwipeRefreshLayout)) {
            ViewGroup parent = (ViewGroup) viewParent;
            // Example: a list at index 2 of its parent is removed, added to the refresh layout,
            // and the layout is inserted at index 2, so sibling order is kept. The cast requires
            // that the parent is a ViewGroup.
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            refreshLayout.setLayoutParams(target.getLayoutParams());
            refreshLayout.addView(target);
            parent.addView(refreshLayout, index);
        }

    }

    public View getTargetView(RecyclerView view) {
        return view;
    }

    public ViewParent getParentView(RecyclerView view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, redirect, false, 11500);
        if (result.isSupported) {
            return (ViewParent) result.result;
        }
        return view.getParent();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (PatchProxy.proxy(new Object[]{new Byte(refreshing ? (byte) 1 : (byte) 0)}, this, redirect, false, 11502).isSupported) {
            return;
        }
        // Before attach this call does nothing and is not stored, unlike setEnabled and
        // setOnRefreshListener.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    public boolean isRefreshing() {
        boolean refreshing = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 11503);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reports false before attach, because there is no layout yet.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshing = true;
        }
        return refreshing;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, redirect, false, 11504).isSupported) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
        } else {
            pendingEnabledRunnable = new EnabledRunnable();
            pendingEnabledRunnable.setEnabledValue(enabled);
        }
    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, redirect, false, 11505).isSupported) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(listener);
        } else {
            pendingListener = new RefreshListenerRunnable();
            pendingListener.setListenerValue(listener);
        }

    }

    private class RefreshListenerRunnable implements Runnable {
        private SwipeRefreshLayout.OnRefreshListener listener;
        public static ChangeQuickRedirect redirect;

        public void setListenerValue(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
            this.listener = onRefreshListener;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, redirect, false, 11507).isSupported) {
                return;
            }
            // Reads the outer refreshLayout when run, so this must run only after attach has
            // assigned it.
            refreshLayout.setOnRefreshListener(listener);
        }
    }

    private class EnabledRunnable implements Runnable {
        public static ChangeQuickRedirect redirect;
        private boolean enabled;

        public void setEnabledValue(boolean enabledValue) {
            this.enabled = enabledValue;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, redirect, false, 11506).isSupported) {
                return;
            }
            // Same requirement as the listener runnable: refreshLayout must be assigned before
            // run.
            refreshLayout.setEnabled(enabled);
        }
    }
}
