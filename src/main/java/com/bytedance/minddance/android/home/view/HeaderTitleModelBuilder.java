/*
 * Declares the chainable setters a HeaderTitleViewModel accepts: font size, top margin, title text
 * and numeric ids.
 */
package com.bytedance.minddance.android.home.view;

import androidx.annotation.Nullable;

public interface HeaderTitleModelBuilder {
  HeaderTitleModelBuilder setFontSize(float fontSize);

  HeaderTitleModelBuilder setMarginTop(int marginTop);

  HeaderTitleModelBuilder setTitle(@Nullable CharSequence title);

  HeaderTitleModelBuilder id(@Nullable Number... ids);
}
