// Stand-in for the common.utility SDK: NavigationBarUtils (screen, status and navigation bar sizes).
package com.bytedance.common.utility;

import android.content.Context;

public final class NavigationBarUtils {
    private NavigationBarUtils() {
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }

    public static int getBarHeight(Context context) {
        return ScreenUtils.navigationHeight(context);
    }
}
