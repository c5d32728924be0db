/*
 * Applies the same rounded clipping to a FrameLayout but reads no XML attribute. The radius starts
 * at 0, so corners stay square until setRadius stores a value and invalidates the outline.
 */
package com.dallaren.android.uikit.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect patchRedirect;

    private float radius;

    public void setRadius(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, patchRedirect, false, 11446).isSupported) {
            return;
        }
        this.radius = radius;
        // Needed because the outline provider only reads radius when the outline is rebuilt.
        invalidateOutline();
    }

    public float getRadius() {
        return radius;
    }

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rounds the outline by the radius and clips the content to it.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Sizes the outline from the view passed in, which is this layout, on every
                // rebuild.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
