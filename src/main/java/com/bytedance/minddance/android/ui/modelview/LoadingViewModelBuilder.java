/*
 * Builder contract whose only member sets numeric model IDs and returns the builder.
 */
package com.bytedance.minddance.android.ui.modelview;

import androidx.annotation.Nullable;

public interface LoadingViewModelBuilder {
  LoadingViewModelBuilder setIds(@Nullable Number... ids);
}
