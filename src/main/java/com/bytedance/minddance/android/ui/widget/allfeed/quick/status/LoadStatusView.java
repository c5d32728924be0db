/*
 * Swaps a status view in for a target view inside a parent group, and swaps the target back when
 * the status is dismissed. setStatus or showInGroup first shows a status through the superclass,
 * then removes the target and inserts the status root. show or showAt hides every status and
 * reverses the swap. If the parent is a SwipeRefreshLayout, a full-size LinearLayout wrapper takes
 * the target's place there once, and later swaps happen inside the wrapper. setRetryListener sends
 * clicks on the buttons of statuses 3 and 4 to a RetryListener.
 */
package com.bytedance.minddance.android.ui.widget.allfeed.quick.status;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.minddance.android.ui.util.ViewClickUtils;
import com.selrirex.android.er.biz.ui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LoadStatusView extends QuickLoadStatusView {
    public static ChangeQuickRedirect redirect2;
    private LinearLayout        wrapper;
    private ViewGroup           parentGroup;
    private View                targetView;

    /**
     * The status layout is inflated at once, and its root takes the target's layout params so it
     * fills the same place when swapped in.
     */
    public LoadStatusView(ViewGroup parent, View view) {
        inflate(parent.getContext());
        this.parentGroup = parent;
        this.targetView = view;
        this.getRootView().setLayoutParams(view.getLayoutParams());
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, redirect2, false, 11508).isSupported) {
            return;
        }
        // An index of -1 appends at the end of the container.
        showAt(-1);
    }

    public void showAt(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, redirect2, false, 11509).isSupported) {
            return;
        }
        hideAllStatus();
        // If the wrapper exists, the target goes back into it first; the next call on parentGroup
        // then finds the target attached and adds nothing. If the wrapper is still null, the first
        // call does nothing and the target returns to parentGroup.
        if (parentGroup instanceof SwipeRefreshLayout) {
            attachTarget(wrapper, index);
        }
        attachTarget(parentGroup, index);
    }

    @Override
    public void setStatus(@Status int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, redirect2, false, 11510).isSupported) {
            return;
        }
        // Always appends, by passing -1.
        showInGroup(status, -1);
    }

    public void showInGroup(@Status int status, int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(status), new Integer(index)}, this, redirect2, false, 11511).isSupported) {
            return;
        }
        // The superclass shows the chosen status view and notifies its listener before any views
        // are swapped.
        super.setStatus(status);
        ViewGroup parent = parentGroup;
        if (parent instanceof SwipeRefreshLayout) {
            // Created only on the first call in the SwipeRefreshLayout case. It replaces the
            // target as the layout's child and stays there; later calls swap the target and the
            // status root inside it.
            if (wrapper == null) {
                wrapper = new LinearLayout(parent.getContext());
                // MATCH_PARENT in both directions, so the wrapper fills the refresh layout.
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                wrapper.setLayoutParams(lp);
                if (targetView.getParent() != null) {
                    parentGroup.removeView(targetView);
                }
                parentGroup.addView(wrapper);
            }
            attachWrapper(wrapper, index);
            return;
        }
        attachWrapper(parent, index);
    }

    /**
     * Removes the target from this container, then adds the status root at index unless the root
     * already has a parent. An index of 0 puts the root first, and -1 appends. A root already
     * attached elsewhere stays where it is.
     */
    private void attachWrapper(ViewGroup container, int index) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(index)}, this, redirect2, false, 11512).isSupported) {
            return;
        }
        if (container == null) {
            return;
        }
        if (targetView.getParent() != null) {
            container.removeView(targetView);
        }
        if (getRootView().getParent() == null) {
            if (-1 == index) {
                container.addView(getRootView());
            } else {
                container.addView(getRootView(), index);
            }
        }
    }

    /**
     * The reverse of attachWrapper: the target is added if it is detached, and the root is removed
     * from this container whenever it has any parent.
     */
    private void attachTarget(ViewGroup container, int index) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(index)}, this, redirect2, false, 11513).isSupported) {
            return;
        }
        if (container == null) {
            return;
        }
        if (targetView.getParent() == null) {
            if (-1 == index) {
                container.addView(targetView);
            } else {
                container.addView(targetView, index);
            }
        }
        if (getRootView().getParent() != null) {
            container.removeView(getRootView());
        }
    }


    /**
     * statusViews must already hold views for keys 3 and 4; a missing key returns null here, and
     * the findViewById call then throws. Each click handler is built by
     * ViewClickUtils.createDebouncedClick with 500 ms.
     */
    public void setRetryListener(final RetryListener retryListener) {
        if (PatchProxy.proxy(new Object[]{retryListener}, this, redirect2, false, 11514).isSupported) {
            return;
        }
        statusViews.get(3).findViewById(R.id.load_no_net).setOnClickListener(ViewClickUtils.createDebouncedClick(500L, new Function1<View, Unit>() {
            public static ChangeQuickRedirect redirect;

            @Override
            public Unit invoke(View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, redirect, false, 11515);
                if (result.isSupported) {
                    return (Unit) result.result;
                }
                // Passes the status of the clicked button (3 here, 4 below); returning null
                // satisfies the Unit return type.
                retryListener.onRetry(3);
                return null;
            }
        }));

        statusViews.get(4).findViewById(R.id.load_failed).setOnClickListener(ViewClickUtils.createDebouncedClick(500L, new Function1<View, Unit>() {
            public static ChangeQuickRedirect redirect;

            @Override
            public Unit invoke(View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, redirect, false, 11516);
                if (result.isSupported) {
                    return (Unit) result.result;
                }
                retryListener.onRetry(4);
                return null;
            }
        }));
    }

    public interface RetryListener {
        void onRetry(@Status int status);
    }
}
