/*
 * Chainable builder contract that sets a load-more flag and numeric model IDs.
 */
package com.bytedance.minddance.android.ui.modelview;

import androidx.annotation.Nullable;

public interface LoadMoreViewModelBuilder {
  LoadMoreViewModelBuilder setLoadMore(boolean loadMore);

  LoadMoreViewModelBuilder setIds(@Nullable Number... ids);
}
