/*
 * Gives a view a bar height that depends on the current orientation. adjustHeightAsync posts the
 * update to the view's queue; there the orientation is read, computeLayoutHeight produces the
 * target, and the view's layout params are changed only when needed.
 */
package com.tt.xs.miniapp.game;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.tt.xs.miniapp.util.DeviceUtil;
import com.tt.xs.miniapphost.util.UIUtils;

public class GameViewLayoutHelper {
    public static void adjustHeightAsync(final Context context, final View view) {
        if (context == null || view == null) {
            return;
        }
        view.post(new Runnable() {
            @Override
            public void run() {
                updateHeight(context, view);
            }
        });
    }

    private static void updateHeight(Context context, View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int height = computeLayoutHeight(context, isLandscape);
        // requestLayout runs only when the height actually changes, so repeated calls with the
        // same orientation cost no layout pass.
        if (height != lp.height) {
            lp.height = height;
            view.requestLayout();
        }
    }

    /**
     * Portrait gives status bar height plus 44dp; landscape gives 14dp plus 44dp. Each dp term is
     * truncated to int separately. At density 2 with a 48px status bar, portrait is 48+0+88=136
     * and landscape is 28+88=116.
     */
    public static int computeLayoutHeight(Context context, boolean isLandscape) {
        float top = isLandscape ? 0 : DeviceUtil.getStatusBarHeight(context);
        int height = (int) (top
                + UIUtils.dip2Px(context, isLandscape ? 14 : 0))
                + (int) UIUtils.dip2Px(context, 44);
        return height;
    }

}
