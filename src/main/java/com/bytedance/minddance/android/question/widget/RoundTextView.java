/*
 * A text view that keeps a corner radius. Setting the radius stores it and asks the view to
 * rebuild its outline.
 */
package com.bytedance.minddance.android.question.widget;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundTextView extends AppCompatTextView {

    private float radius;

    public void setRadius(float radius) {

        // If the proxy supports the call, nothing is stored and the outline is not invalidated.
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 9661).isSupported) {
            return;
        }

        this.radius = radius;
        // Without this call the view keeps its old outline after the radius changes.
        invalidateOutline();
    }

    protected RoundTextView() {
        super(null);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
