/*
 * Declares a chainable builder contract that sets a nullable click listener and a varargs list of
 * numeric model IDs.
 */
package com.bytedance.minddance.android.ui.modelview;

import android.view.View;

import androidx.annotation.Nullable;

public interface ClickListenerModelBuilder {
  ClickListenerModelBuilder setOnClickListener(@Nullable @org.jetbrains.annotations.Nullable View.OnClickListener listener);

  ClickListenerModelBuilder setIds(@Nullable Number... ids);
}
