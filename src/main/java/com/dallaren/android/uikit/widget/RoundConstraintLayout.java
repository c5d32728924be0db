/*
 * Clips a ConstraintLayout and its children to a rounded rectangle. The corner radius comes from
 * the roundRadius attribute of the RoundRectView styleable and defaults to 0, which gives square
 * corners. The constructor installs an outline provider that reads the radius field on each
 * outline pass, so setRadius only has to store the new value and call invalidateOutline.
 */
package com.dallaren.android.uikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.minddance.android.er.component.ui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Round圆角布局的ConstraintLayout
 */
public class RoundConstraintLayout extends ConstraintLayout {

    public static ChangeQuickRedirect patchRedirect;

    private float radius;

    public RoundConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The TypedArray is recycled in finally so it goes back to the pool even if reading the
        // dimension throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundRectView);
        try {
            radius = typedArray.getDimension(R.styleable.RoundRectView_roundRadius, 0);
        } finally {
            typedArray.recycle();
        }

        // Clipping to the outline is what cuts children off at the rounded corners, not just the
        // background or shadow.
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void getOutline(View view, Outline outline) {
                if (PatchProxy.proxy(new Object[]{view, outline}, this, patchRedirect, false, 11445).isSupported) {
                    return;
                }
                // Uses the layout's current size on every pass, so the corners follow resizes; a
                // radius of 0 yields a plain rectangle.
                outline.setRoundRect(0, 0, getWidth(), getHeight(), radius);
            }
        });
    }

    public void setRadius(float radius) {
        // When the Robust patch proxy reports the call as handled, the method returns early and
        // the stored radius is left unchanged.
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, patchRedirect, false, 11444).isSupported) {
            return;
        }
        this.radius = radius;
        invalidateOutline();
    }

    public float getRadius() {
        return radius;
    }
}
