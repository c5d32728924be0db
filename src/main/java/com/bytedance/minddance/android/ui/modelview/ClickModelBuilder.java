package com.bytedance.minddance.android.ui.modelview;

import android.view.View;

import org.jetbrains.annotations.Nullable;

/**
 * Builder for a model that takes a click listener.
 */
public interface ClickModelBuilder {
	/**
	 * epoxy id
	 */
	ClickModelBuilder id(@androidx.annotation.Nullable Number... ids);
	/**
	 * click listener
	 *
	 * @param clickListener click listener
	 */
	ClickModelBuilder clickListener(@Nullable View.OnClickListener clickListener);
}
