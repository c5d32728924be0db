/*
 * Carries the settings for wrapping a child view in a swipe-back layout: context, child, optional
 * layout params and attributes, drag edge, enabled flag, callback and translucency. validate
 * checks the three required fields and returns the same instance, so the check can be chained.
 * SwipeBackConfigBuilder fills these fields through setters and copies them into a new instance of
 * this class.
 */
package com.bytedance.minddance.android.ui.widget.swipeback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SwipeBackConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;
    protected View childView;
    protected AttributeSet attrs;
    protected ViewGroup.LayoutParams layoutParams;
    protected boolean swipeEnabled;
    /**
     * Starts as LEFT for configs made with the no-argument constructor. The full constructor
     * overwrites it with whatever it is given, null included.
     */
    protected SwipeBackHelper.DragEdge edge = SwipeBackHelper.DragEdge.LEFT;
    protected OnSwipeBackListener callback;
    protected boolean translucent;

    public SwipeBackConfig() {
    }

    public SwipeBackConfig(Context context,
                           View childView,
                           ViewGroup.LayoutParams layoutParams,
                           SwipeBackHelper.DragEdge edge,
                           boolean swipeEnabled,
                           AttributeSet attrs,
                           OnSwipeBackListener callback,
                           boolean translucent) {

        this.childView = childView;
        this.layoutParams = layoutParams;
        this.edge = edge;
        this.swipeEnabled = swipeEnabled;
        this.context = context;
        this.attrs = attrs;
        this.callback = callback;
        this.translucent = translucent;
    }

    /**
     * Checks childView, then context, then edge, and throws IllegalArgumentException naming the
     * first one that is null. When all three are set, it returns this unchanged. layoutParams,
     * attrs and callback may stay null.
     */
    public SwipeBackConfig validate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11922);
        if (result.isSupported) {
            return (SwipeBackConfig) result.result;
        }
        if (childView == null) {
            throwIllegalArgument("child can not be null");
        }
        if (context == null) {
            throwIllegalArgument("context can not be null");
        }
        if (edge == null) {
            throwIllegalArgument("edge can not be null");
        }
        return this;
    }

    /**
     * If PatchProxy reports a patch for this call, nothing is thrown and validate moves on to its
     * next check.
     */
    private void throwIllegalArgument(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 11923).isSupported) {
            return;
        }
        throw new IllegalArgumentException(message);
    }
}
