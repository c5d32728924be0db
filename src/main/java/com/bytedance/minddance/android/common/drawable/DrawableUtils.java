/*
 * Loads a drawable by resource id and falls back to the application when the context is null.
 * Nougat and later go straight to ContextCompat. Older versions go through
 * AppCompatDrawableManager, where any failure is logged and turned into null. Both methods defer
 * to the PatchProxy redirect first.
 */
package com.bytedance.minddance.android.common.drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;

import com.bytedance.common.utility.h;
import com.bytedance.minddance.android.common.device.FeatureGate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dallaren.android.appcontext.AppConfigDelegate;

public final class DrawableUtils {
    public static ChangeQuickRedirect redirectTarget;

    @SuppressLint({"RestrictedApi", "ResourceType"})
    @Nullable
    public static Drawable getCompatDrawable(Context context, @DrawableRes int resId) {
        Object localResult;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, redirectTarget, true, 333);
        if (proxyResult.isSupported) {
            localResult = proxyResult.result;
            return (Drawable) localResult;
        } else if (resId == 0) {
            return null;
        } else {
            Context pickContext = resolveContext(context);
            // From Nougat on, ContextCompat is used, and its exceptions are not
            // caught here.
            if (FeatureGate.isAtLeastNougat()) {
                return ContextCompat.getDrawable(pickContext, resId);
            }
            try {
                return AppCompatDrawableManager.get().getDrawable(pickContext, resId);
            } catch (Throwable t) {
                // Logging happens only when h.b() holds; the Throwable is swallowed either way and
                // the caller gets null.
                if (h.b()) {
                    h.a(t);
                }
                return null;
            }
        }
    }

    private static Context resolveContext(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, redirectTarget, true, 337);
        // A null context is replaced by the application from AppConfigDelegate, and a non-null one
        // is returned unchanged.
        return proxyResult.isSupported ? (Context) proxyResult.result : context == null ? AppConfigDelegate.INSTANCE.getApplication() : context;
    }
}
