package com.bytedance.minddance.android.course.state

import androidx.annotation.IntDef

/**
 * Course list page status: 0 empty, 1 logged out, 2 first load, 3 loading on an empty list,
 * 4 loading over data, 5 data shown, 6 load failed with nothing shown, 7 load failed over data.
 */
@IntDef(0, 1, 2, 3, 4, 5, 6, 7)
@Retention(AnnotationRetention.SOURCE)
annotation class CourseListStatus
