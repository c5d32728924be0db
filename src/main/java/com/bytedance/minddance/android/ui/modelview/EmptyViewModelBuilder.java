package com.bytedance.minddance.android.ui.modelview;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.OnModelClickListener;

/**
 * Builder for {@link EmptyViewModel}.
 */
public interface EmptyViewModelBuilder {
	/**
	 * epoxy id
	 */
	EmptyViewModelBuilder id(long id);
	/**
	 * epoxy id
	 */
	EmptyViewModelBuilder id(@Nullable Number... ids);
	/**
	 * empty image resource
	 *
	 * @param emptyImageRes empty image resource
	 */
	EmptyViewModelBuilder emptyImage(@DrawableRes @org.jetbrains.annotations.Nullable Integer emptyImageRes);
	/**
	 * display string resource
	 *
	 * @param textRes display string resource
	 */
	EmptyViewModelBuilder textRes(@StringRes int textRes);
	/**
	 * display button string resource
	 *
	 * @param buttonRes display button string resource
	 */
	EmptyViewModelBuilder buttonRes(@StringRes int buttonRes);
	/**
	 * click listener
	 *
	 * @param clickListener click listener
	 */
	EmptyViewModelBuilder clickListener(@Nullable @org.jetbrains.annotations.Nullable OnModelClickListener<EmptyViewModel, EmptyView> clickListener);
}
