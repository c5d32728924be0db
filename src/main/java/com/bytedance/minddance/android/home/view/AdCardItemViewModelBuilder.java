/*
 * Declares the chained setters that AdCardItemViewModel implements: a nullable click listener, a
 * nullable image URL and numeric id keys, each returning the builder.
 */
package com.bytedance.minddance.android.home.view;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public interface AdCardItemViewModelBuilder {

    AdCardItemViewModelBuilder setClickListener(@Nullable View.OnClickListener clickListener);

    AdCardItemViewModelBuilder setImgUrl(@Nullable String imgUrl);

    AdCardItemViewModelBuilder id(@androidx.annotation.Nullable Number... keys);

}
