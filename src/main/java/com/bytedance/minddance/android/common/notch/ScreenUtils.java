/*
 * Reads the screen size in pixels from the context's display metrics and detects an on-screen
 * navigation bar. getNavigationBarHeight checks hasNavigationBar first and only then looks up the
 * system's navigation_bar_height dimension, so a device judged to have no bar reports 0 even if
 * that dimension exists.
 */
package com.bytedance.minddance.android.common.notch;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dallaren.android.log.LogDelegator;

public class ScreenUtils {
    public static ChangeQuickRedirect quickRedirect;
    public static int getScreenWidth(Context context) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 1006);
        return proxy.isSupported ? (Integer) proxy.result : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 1007);
        return proxy.isSupported ? (Integer) proxy.result : context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean hasNavigationBar(Activity activity) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, quickRedirect, true, 1009);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else {
            // From API 17 the display's real size can be compared with the size available to apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                WindowManager wm = activity.getWindowManager();
                Display display = wm.getDefaultDisplay();
                Point size = new Point();
                Point realSize = new Point();

                display.getSize(size);
                display.getRealSize(realSize);

                // Only heights are compared: a real height of 2340 with a usable height of 2214
                // gives true, while equal heights give false.
                return realSize.y != size.y;
            } else {
                // Before API 17 a bar is assumed when the device has neither a permanent menu key
                // nor a hardware back key.
                boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
                boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

                return !(hasMenuKey || hasBackKey);
            }
        }
    }

    public static int getNavigationBarHeight(Activity activity) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, quickRedirect, true, 1010);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        } else if (!hasNavigationBar(activity)) {
            return 0;
        } else {
            int height = 0;

            Resources rs = activity.getResources();
            // getIdentifier returns 0 when the framework has no such dimension, which leaves
            // height at 0.
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                height = rs.getDimensionPixelSize(id);
            }

            // Logs the result on every call that reaches this branch, including a height of 0.
            LogDelegator.INSTANCE.i("screen", "NavigationBar的高度:" + height);
            return height;
        }
    }
}
