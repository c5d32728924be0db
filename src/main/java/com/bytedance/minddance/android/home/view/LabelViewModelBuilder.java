/*
 * Declares chainable setters for a label item's click listener, texts and ids; each returns the
 * builder so calls can be chained.
 */
package com.bytedance.minddance.android.home.view;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public interface LabelViewModelBuilder {
    LabelViewModelBuilder setOnClickListener(@Nullable View.OnClickListener onClickListener);

    LabelViewModelBuilder setSubtitle(@androidx.annotation.Nullable CharSequence charSequence);

    /**
     * The title takes a String, while the other text setters take CharSequence and so also accept
     * styled text.
     */
    LabelViewModelBuilder setTitle(@Nullable String str);

    LabelViewModelBuilder setIds(@androidx.annotation.Nullable Number... numberArr);

    LabelViewModelBuilder setDescription(@androidx.annotation.Nullable CharSequence charSequence);

    LabelViewModelBuilder setLabel(@androidx.annotation.Nullable CharSequence charSequence);

    LabelViewModelBuilder setHint(@androidx.annotation.Nullable CharSequence charSequence);
}
