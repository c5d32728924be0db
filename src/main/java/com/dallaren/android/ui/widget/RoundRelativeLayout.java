/*
 * RelativeLayout that stores a corner radius, requests a new outline when it is set, and tracks a
 * rectangle matching its current size.
 */
package com.dallaren.android.ui.widget;

import android.graphics.Rect;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 圆角RelativeLayout
 *
 */
public class RoundRelativeLayout extends RelativeLayout {

  // Robust hot-patch redirect
  public static ChangeQuickRedirect patchRedirect;

  /**
   * 圆角radius
   */
  private float radius;
  /**
   * 裁剪区域
   */
  private Rect clipBounds = new Rect();

  public void setRadius(float radius) {
    if (PatchProxy.proxy(new Object[] { new Float(radius) }, this, patchRedirect, false, 14267).isSupported) {
      return;
    }
    this.radius = radius;
    invalidateOutline();
  }

  public float getRadius() {
    return this.radius;
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    // If the hot-patch proxy handles the call, super.onSizeChanged is skipped as well, so
    // clipBounds keeps its previous size.
    if (PatchProxy.proxy(new Object[] { new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh) }, this, patchRedirect, false, 14268).isSupported) {
      return;
    }
    super.onSizeChanged(w, h, oldw, oldh);
    // Example: a resize to 400 by 80 sets clipBounds to (0, 0, 400, 80).
    clipBounds.set(0, 0, w, h);
  }

  protected RoundRelativeLayout() {
    super(null);
  }

}
