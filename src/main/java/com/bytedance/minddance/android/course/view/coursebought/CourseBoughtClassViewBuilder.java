/*
 * Declares chainable setters, each accepting null, for a course name and an identifier.
 */
package com.bytedance.minddance.android.course.view.coursebought;

import androidx.annotation.Nullable;

public interface CourseBoughtClassViewBuilder {

  CourseBoughtClassViewBuilder setCourseName(@Nullable CharSequence courseName);

  CourseBoughtClassViewBuilder setIdentifier(@Nullable CharSequence identifier);
}
