/*
 * Clips an image view to a rounded outline with four, only the bottom two or only the top two
 * rounded corners, chosen by the roundHalfBottom and roundHalfTop attributes. The radius comes
 * from roundRadius and defaults to 0. When both flags are set, only the bottom corners are
 * rounded, because that branch is checked first.
 */
package com.bytedance.minddance.android.ui.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;

import com.bytedance.lighten.loader.SmartImageView;
import com.selrirex.android.er.component.ui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundImageView extends SmartImageView {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 圆角半径
     */
    protected float radius;
    /**
     * Takes precedence over halfTopRound in getOutline.
     */
    protected boolean halfBottomRound;
    protected boolean halfTopRound;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundRectView);
        try {
            radius = typedArray.getDimension(R.styleable.RoundRectView_roundRadius, 0);
            halfBottomRound = typedArray.getBoolean(R.styleable.RoundRectView_roundHalfBottom, false);
            halfTopRound = typedArray.getBoolean(R.styleable.RoundRectView_roundHalfTop, false);
        } finally {
            typedArray.recycle();
        }
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void getOutline(View view, Outline outline) {
                if (PatchProxy.proxy(new Object[]{view, outline}, this, patchRedirect, false, 12095).isSupported) {
                    return;
                }
                // The outline starts radius pixels above the view, so the top corners' curves fall
                // outside the clip. With radius 20 and height 100 the rectangle spans -20 to 100.
                if (halfBottomRound) {
                    // 仅底部两角为圆角
                    outline.setRoundRect(0, -(int) radius, getWidth(), getHeight(), radius);
                } else if (halfTopRound) {
                    // Mirror case: the outline extends radius pixels below the view, so only the
                    // top corners show curved.
                    outline.setRoundRect(0, 0, getWidth(), (int) (getHeight() + radius), radius);
                } else {
                    outline.setRoundRect(0, 0, getWidth(), getHeight(), radius);
                }
            }
        });
    }

    public void setRadius(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, patchRedirect, false, 12094).isSupported) {
            return;
        }
        // Redraws the outline with the new radius, keeping whichever half-rounding flags were set
        // from attributes.
        this.radius = radius;
        invalidateOutline();
    }

}
