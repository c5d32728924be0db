// Stand-in for the common.utility SDK: UIUtils (status bar height).
package com.bytedance.common.utility;

import android.content.Context;

public final class UIUtils {
    private UIUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }
}
