/*
 * Declares chainable setters for a course-detail module row: the module data, a ShowAnim course
 * item, a title, an optional click callback and a string id.
 */
package com.bytedance.minddance.android.er.course.detail.view;

import com.bytedance.er.logic.proto.Pb_Service;
import com.bytedance.minddance.android.er.course.detail.model.ShowAnim;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CourseDetailModuleModelBuilder {
    CourseDetailModuleModelBuilder setModule(@NotNull Pb_Service.NewModule module);

    CourseDetailModuleModelBuilder setCourseItem(@NotNull ShowAnim courseItem);

    /**
     * The callback receives the clicked Pb_Service.NewModule and returns Unit; null leaves the row
     * without one.
     */
    CourseDetailModuleModelBuilder setModuleListener(@Nullable Function1<? super Pb_Service.NewModule, Unit> onModelClick);

    CourseDetailModuleModelBuilder setTitle(@NotNull String title);

    CourseDetailModuleModelBuilder setIdCharSequence(@androidx.annotation.Nullable CharSequence charSequence);
}
