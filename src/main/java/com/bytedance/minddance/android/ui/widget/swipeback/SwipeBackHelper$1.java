package com.bytedance.minddance.android.ui.widget.swipeback;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SwipeBackHelper$1 extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    SwipeBackLayout swipeBackLayout;

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        if (PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(i)}, this, changeQuickRedirect, false, 11879).isSupported) {
            return;
        }
        super.onScrollStateChanged(recyclerView, i);
        if (recyclerView == null) {
            return;
        }
        // 0 is SCROLL_STATE_IDLE. Once scrolling stops, swipe is re-evaluated from the visible
        // position. While dragging or settling, swipe stays off so the two gestures do not
        // compete.
        if (i == 0) {
            SwipeBackHelper.syncSwipeWithScroll(recyclerView, this.swipeBackLayout);
        } else {
            this.swipeBackLayout.setSwipeBackEnable(false);
        }
    }
}
