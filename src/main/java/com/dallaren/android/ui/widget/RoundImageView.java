/*
 * Image view that keeps a corner radius, protected so subclasses can read it, and requests a new
 * outline whenever the radius changes.
 */
package com.dallaren.android.ui.widget;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 圆角ImageView
 */
public class RoundImageView extends AppCompatImageView {

  // Robust hot-patch redirect
  public static ChangeQuickRedirect patchRedirect;

  /**
   * 圆角radius
   */
  protected float radius;

  public void setRadius(float radius) {
    // A handled hot-patch call returns early, leaving the radius and outline unchanged.
    if (PatchProxy.proxy(new Object[] { new Float(radius) }, this, patchRedirect, false, 14262).isSupported) {
      return;
    }
    this.radius = radius;
    invalidateOutline();
  }

  protected RoundImageView() {
    super(null);
  }

}
