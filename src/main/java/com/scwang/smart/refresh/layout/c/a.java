/*
 * When the given view is a CoordinatorLayout, the method calls refreshLayout.a().c(false) and
 * passes a callback to a(...) on every direct AppBarLayout child; each callback turns a vertical
 * offset into two flags for listener.a. Any Throwable is caught and printed, so nothing reaches
 * the caller.
 */
package com.scwang.smart.refresh.layout.c;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class a {

    // Disables nested scrolling for a CoordinatorLayout and forwards AppBarLayout offset changes to the listener.
    public static void a(View view, final com.scwang.smart.refresh.layout.a.e refreshLayout, final com.scwang.smart.refresh.layout.b.a listener) {
        try {
            if (view instanceof CoordinatorLayout) {
                refreshLayout.a().c(false);
                ViewGroup group = (ViewGroup) view;
                for (int i = group.getChildCount() - 1; i >= 0; i--) {
                    View child = group.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child).a(new AppBarLayout.b() {
                            @Override
                            public void a(AppBarLayout appBarLayout, int verticalOffset) {
                                // Example with getTotalScrollRange 300: offset 0 gives enabled
                                // true and enableLoadMore false, -300 gives false and true, and
                                // -120 gives both false.
                                boolean enabled = verticalOffset >= 0;
                                boolean enableLoadMore = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
                                listener.a(enabled, enableLoadMore);
                            }
                        });
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
