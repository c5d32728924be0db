package com.bytedance.minddance.android.ui.widget.view;

import androidx.core.widget.NestedScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards scroll changes to the outer listener on pullZoomLayout, and only when one has been set.
 */
public class PullZoomLayout$1 implements NestedScrollView.OnScrollChangeListener {

    public static ChangeQuickRedirect patchRedirect;
    PullZoomLayout pullZoomLayout;


    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (PatchProxy.proxy(new Object[]{v, scrollX, scrollY, oldScrollX, oldScrollY}, this, patchRedirect, false, 12087).isSupported) {
            return;
        }
        // A null outer listener makes this a no-op.
        if (pullZoomLayout.outScrollChangeListener != null) {
            pullZoomLayout.outScrollChangeListener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }
}
