/*
 * Button that stores a corner radius and asks for its outline to be rebuilt whenever the radius is
 * set.
 */
package com.dallaren.android.ui.widget;

import androidx.appcompat.widget.AppCompatButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundButton extends AppCompatButton {

  // Robust hot-patch redirect
  public static ChangeQuickRedirect patchRedirect;

  /**
   * 圆角radius
   */
  private float radius;


  public void setRadius(float radius) {
    // When the hot-patch proxy reports the call as handled, the method returns before storing the
    // radius.
    if (PatchProxy.proxy(new Object[] { new Float(radius) }, this, patchRedirect, false, 14254).isSupported) {
      return;
    }

    this.radius = radius;
    invalidateOutline();
  }

  protected RoundButton() {
    super(null);
  }


}
