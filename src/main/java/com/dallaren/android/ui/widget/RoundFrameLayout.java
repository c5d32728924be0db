/*
 * FrameLayout whose outline is a rounded rectangle over the whole view, with children clipped to
 * it. The provider set in the constructor reads the radius field on every query, so setRadius just
 * stores the value and calls invalidateOutline.
 */
package com.dallaren.android.ui.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 圆角FrameLayout
 */
public class RoundFrameLayout extends FrameLayout {

  // Robust hot-patch redirect
  public static ChangeQuickRedirect patchRedirect;

  /**
   * 圆角radius
   */
  private float radius;

  public void setRadius(float radius) {
    if (PatchProxy.proxy(new Object[] {new Float(radius)}, this, patchRedirect, false, 14260).isSupported) {
      return;
    }
    this.radius = radius;
    invalidateOutline();
  }

  public float getRadius() {
    return this.radius;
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
        // Example: a 200 by 100 view with radius 16 gets 16 pixel corners; radius 0 gives square
        // corners.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
      }
    });
    setClipToOutline(true);
  }

}
