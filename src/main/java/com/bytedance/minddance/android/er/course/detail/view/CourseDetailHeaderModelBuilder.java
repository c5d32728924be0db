/*
 * Declares chainable setters for a course-detail header row: star, time, lesson cover, lesson
 * name, preload state, pull-zoom list view, download click listener and a string id.
 * CourseDetailHeaderItemModel implements them and returns itself from each.
 */
package com.bytedance.minddance.android.er.course.detail.view;

import android.view.View;

import com.bytedance.minddance.android.er.course.detail.viewmodule.PreloadState;
import com.bytedance.minddance.android.er.course.detail.widget.pullzoomrecyclerview.PullZoomRecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CourseDetailHeaderModelBuilder {
    CourseDetailHeaderModelBuilder setDownloadClickListener(@Nullable View.OnClickListener view);

    CourseDetailHeaderModelBuilder setLessonCover(@NotNull String s);

    CourseDetailHeaderModelBuilder setIdCharSequence(@androidx.annotation.Nullable CharSequence charSequence);

    CourseDetailHeaderModelBuilder setTime(@NotNull String s);

    CourseDetailHeaderModelBuilder setLessonName(@NotNull String s);

    CourseDetailHeaderModelBuilder setStar(int i);

    CourseDetailHeaderModelBuilder setPullZoomRecyclerView(@Nullable PullZoomRecyclerView pullZoomRecyclerView);

    CourseDetailHeaderModelBuilder setPreloadState(@NotNull PreloadState preloadState);
}
