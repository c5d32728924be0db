/*
 * On API 17 and above, initialize replaces the shared static RoundRectDrawableHelper.renderer with
 * one that draws through Canvas.drawRoundRect, using the same corner radius on both axes.
 * Everything else is inherited from CardViewBaseImpl.
 */
package com.dallaren.android.ui.cardview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 大于4.2以上使用
 **/
@RequiresApi(17)
public class CardViewApi17Impl extends CardViewBaseImpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    CardViewApi17Impl() {
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13840).isSupported) {
            return;
        }
        // The renderer is a static field, so this affects every card drawn afterwards, not only
        // one. If the patch check is supported, the install is skipped and the previous renderer
        // stays.
        RoundRectDrawableHelper.renderer =  new RoundRectDrawableHelper.RoundRectRenderer() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void drawRoundRect(Canvas canvas, RectF bounds, float cornerRadius, Paint paint) {
                if (PatchProxy.proxy(new Object[]{canvas, bounds, new Float(cornerRadius), paint}, this, changeQuickRedirect, false, 13841).isSupported) {
                    return;
                }
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
            }
        };
    }
}
