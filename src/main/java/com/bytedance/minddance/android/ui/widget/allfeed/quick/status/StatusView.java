/*
 * Base for a view that holds several status views under one inflated root and shows one of them at
 * a time, chosen by integer key. inflate must run first: it inflates the layout from getLayoutId,
 * creates the key-to-view map, lets initViews register views through showStatusView or
 * putStatusView, and then hides them all. setStatus makes the root visible, hides every status
 * view, shows the one for the key and calls the change listener if one is set.
 */
package com.bytedance.minddance.android.ui.widget.allfeed.quick.status;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class StatusView {
    public static ChangeQuickRedirect redirect;
    /**
     * Null until inflate creates it.
     */
    protected SparseArray<View> statusViews;
    protected int               status;
    protected int               layoutId;
    protected View              rootView;
    private StatusChangeListener listener;
    private boolean              statusVisible = false;

    public void setStatus(@Status int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, redirect, false, 11524).isSupported) {
            return;
        }

        this.rootView.setVisibility(View.VISIBLE);
        this.status = status;
        hideAllStatus();
        // status 6 has no view of its own to show
        if (status != 6) {
            // Every key other than 6 must have a registered view; an unregistered key gives null
            // here and a NullPointerException.
            statusViews.get(status).setVisibility(View.VISIBLE);
        }
        if (listener != null) {
            listener.onStatusChanged(status);
        }
        statusVisible = true;
    }

    /**
     * Registers the view found under the root for this key without changing its visibility;
     * putting a key again replaces its earlier view.
     */
    public void showStatusView(@Status int key, @IdRes int viewId) {
        if (PatchProxy.proxy(new Object[]{new Integer(key), new Integer(viewId)}, this, redirect, false, 11525).isSupported) {
            return;
        }

        View view = this.rootView.findViewById(viewId);
        putStatusView(key, view);
    }

    public void putStatusView(@Status int key, View view) {
        if (PatchProxy.proxy(new Object[]{new Integer(key), view}, this, redirect, false, 11526).isSupported) {
            return;
        }
        statusViews.put(key, view);
    }

    /**
     * Sets every registered view to GONE; overrides must call super so this still happens.
     */
    @CallSuper
    public void hideAllStatus() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 11527).isSupported) {
            return;
        }
        for (int i = 0; i < statusViews.size(); i++) {
            statusViews.valueAt(i).setVisibility(View.GONE);
        }
        statusVisible = false;
    }

    public View getRootView() {
        return this.rootView;
    }

    @LayoutRes
    public int getLayoutId() {
        // layoutId is not assigned in this class, so the value is 0 unless a subclass sets the
        // field or overrides this method.
        return layoutId;
    }

    public StatusView inflate(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, redirect, false, 11528);
        if (result.isSupported) {
            return (StatusView) result.result;
        }
        // Inflated without a parent, so the root gets its layout params from whoever adds it.
        this.rootView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        statusViews = new SparseArray<>();
        initViews();
        // Runs after initViews, so every newly registered view starts out GONE.
        hideAllStatus();
        return this;
    }

    public abstract void initViews();

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

    public interface StatusChangeListener {
        void onStatusChanged(@Status int status);
    }
}
