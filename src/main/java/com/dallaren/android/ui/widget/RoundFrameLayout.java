package com.dallaren.android.ui.widget;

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
    // If the hot-patch proxy reports the call as handled, the patched code replaces this body.
    if (PatchProxy.proxy(new Object[] {new Float(radius)}, this, patchRedirect, false, 14260).isSupported) {
      return;
    }
    this.radius = radius;
    // Asks the view to rebuild its outline once the radius changes.
    invalidateOutline();
  }

  /**
   * Returns whatever was last stored, including a value from before any redraw.
   */
  public float getRadius() {
    return this.radius;
  }

  protected RoundFrameLayout() {
    super(null);
  }

}
