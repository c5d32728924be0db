/*
 * Collects swipe-back settings through chained setters, each returning this; build then copies the
 * current values into a new SwipeBackConfig. Because the fields are inherited, edge starts as
 * LEFT, and swipeEnabled and translucent start as false.
 */
package com.bytedance.minddance.android.ui.widget.swipeback;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SwipeBackConfigBuilder extends SwipeBackConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Context and child are two of the three values validate requires, the third being edge.
     * layoutParams and attrs have no setter in this class and stay null.
     */
    public SwipeBackConfigBuilder(Context context, View child) {
        childView = child;
        this.context = context;
    }

    public SwipeBackConfigBuilder setSwipeEnabled(boolean enable) {
        this.swipeEnabled = enable;
        return this;
    }

    public SwipeBackConfigBuilder setEdge(SwipeBackHelper.DragEdge edge) {
        this.edge = edge;
        return this;
    }

    public SwipeBackConfigBuilder setCallback(OnSwipeBackListener callback) {
        this.callback = callback;
        return this;
    }

    public SwipeBackConfigBuilder setTranslucent(boolean translucent) {
        this.translucent = translucent;
        return this;
    }

    /**
     * Returns a separate object, so setters called on the builder afterwards do not affect it.
     * build does not call validate.
     */
    public SwipeBackConfig build() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11924);
        if (result.isSupported) {
            return (SwipeBackConfig) result.result;
        }
        return new SwipeBackConfig(context, childView, layoutParams, edge, swipeEnabled, attrs, callback, translucent);
    }
}
