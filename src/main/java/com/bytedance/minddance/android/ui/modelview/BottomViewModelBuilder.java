package com.bytedance.minddance.android.ui.modelview;

import androidx.annotation.Nullable;

/**
 * Builder for {@link BottomViewModel}.
 */
public interface BottomViewModelBuilder {
    /**
     * Sets the epoxy id from the given numbers.
     */
    BottomViewModelBuilder id(@Nullable Number... ids);
}
