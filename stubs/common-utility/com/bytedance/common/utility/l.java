// Stand-in for the common.utility SDK: the obfuscated l (text emptiness, screen width, status bar height).
package com.bytedance.common.utility;

import android.content.Context;
import android.text.TextUtils;

public final class l {
    private l() {
    }

    public static boolean a(String text) {
        return TextUtils.isEmpty(text);
    }

    public static int a(Context context) {
        return m.a(context);
    }

    public static int e(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }
}
