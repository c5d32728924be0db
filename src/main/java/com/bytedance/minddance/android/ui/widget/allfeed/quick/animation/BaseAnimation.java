/*
 * Builds the animators to run on a given view.
 */
package com.bytedance.minddance.android.ui.widget.allfeed.quick.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
  Animator[] createAnimators(View view);
}
