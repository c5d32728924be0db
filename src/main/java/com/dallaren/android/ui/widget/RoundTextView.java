/*
 * Text view holding a corner radius; setting it stores the value and makes the view request its
 * outline again.
 */
package com.dallaren.android.ui.widget;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 圆角TextView
 *
 */
public class RoundTextView extends AppCompatTextView {

  // Robust hot-patch redirect
  public static ChangeQuickRedirect patchRedirect;

  /**
   * 圆角radius
   */
  private float radius;

  public void setRadius(float radius) {
    // When the hot-patch proxy reports the call handled, nothing is stored and no outline refresh
    // happens.
    if (PatchProxy.proxy(new Object[] { new Float(radius) }, this, patchRedirect, false, 14270).isSupported) {
      return;
    }

    this.radius = radius;
    invalidateOutline();
  }

  protected RoundTextView() {
    super(null);
  }

}
