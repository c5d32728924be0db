/*
 * Fades a view in by animating its alpha property from startAlpha up to 1.
 */
package com.bytedance.minddance.android.ui.widget.allfeed.quick.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AlphaInAnimation implements BaseAnimation {
  public static ChangeQuickRedirect patchRedirect;
  
  /**
   * Starting opacity; the no-argument constructor uses 0, fully transparent.
   */
  private final float startAlpha;
  
  public AlphaInAnimation() {
    this(0.0F);
  }
  
  public AlphaInAnimation(float startAlpha) {
    this.startAlpha = startAlpha;
  }
  
  @Override
  public Animator[] createAnimators(View view) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { view }, this, patchRedirect, false, 11426);
    // Returns one animator; its duration and interpolator come from ObjectAnimator defaults unless
    // the caller sets them.
    return patchProxyResult.isSupported ? (Animator[])patchProxyResult.result : new Animator[] { ObjectAnimator.ofFloat(view, "alpha", new float[] { this.startAlpha, 1.0F }) };
  }
}
