/*
 * Clips a ConstraintLayout and its children to a rounded rectangle covering its full size. The
 * radius is read from the roundRadius attribute, defaulting to 0 for square corners, and can be
 * changed at runtime through setRadius.
 */
package com.bytedance.minddance.android.ui.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrirex.android.er.component.ui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundConstraintLayout extends ConstraintLayout {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 圆角半径
     */
    private float radius;

    public RoundConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The styled attributes are recycled in finally, so they are released even when reading
        // fails.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundRectView);
        try {
            radius = typedArray.getDimension(R.styleable.RoundRectView_roundRadius, 0);
        } finally {
            typedArray.recycle();
        }
        // Without outline clipping, the provider would only shape shadows and not cut the drawn
        // content.
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void getOutline(View view, Outline outline) {
                if (PatchProxy.proxy(new Object[]{view, outline}, this, patchRedirect, false, 12093).isSupported) {
                    return;
                }
                // Width, height and radius are read each time the outline is requested, so resizes
                // and setRadius take effect.
                outline.setRoundRect(0, 0, getWidth(), getHeight(), radius);
            }
        });
    }

    public void setRadius(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, patchRedirect, false, 12092).isSupported) {
            return;
        }
        this.radius = radius;
        // Makes the platform ask the provider again for the new radius.
        invalidateOutline();
    }

    public float getRadius() {
        return radius;
    }
}
