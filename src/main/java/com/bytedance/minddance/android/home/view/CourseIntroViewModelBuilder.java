/*
 * Declares the chainable setters that CourseIntroViewModel implements; each returns a builder so
 * calls chain, and the click listeners may be null.
 */
package com.bytedance.minddance.android.home.view;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public interface CourseIntroViewModelBuilder {
    CourseIntroViewModelBuilder setOnIntroClickListener(@Nullable View.OnClickListener onClickListener);
    CourseIntroViewModelBuilder setOnStudyClickListener(@Nullable View.OnClickListener onClickListener);
    CourseIntroViewModelBuilder withIds(@androidx.annotation.Nullable Number... numberArr);
}
