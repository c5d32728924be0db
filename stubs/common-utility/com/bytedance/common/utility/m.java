// Stand-in for the common.utility SDK: the obfuscated UIUtils m (screen size, dp, status bar, view helpers, toast).
package com.bytedance.common.utility;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

public final class m {
    private m() {
    }

    /** Whether this is the main thread. */
    public static boolean a() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean a(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int b(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float a(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float b(Context context, float dp) {
        return a(context, dp);
    }

    public static int e(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }

    public static void a(Context context, String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /** The colour with its alpha (0-255) replaced. */
    public static int a(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }

    public static void a(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /** Sets the layout size; -3 keeps a dimension as it is. */
    public static void a(View view, int width, int height) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width != -3) params.width = width;
        if (height != -3) params.height = height;
        view.setLayoutParams(params);
    }

    /** Takes the view out of its parent. */
    public static void a(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
