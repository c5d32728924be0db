/*
 * Holds a module-internal reference to LecturerState's AudioLessonGetRequest member.
 */
package com.bytedance.minddance.android.er.course.interaction

import com.bytedance.minddance.android.er.course.interaction.state.LecturerState

internal val audioLessonGetRequestRef = LecturerState::AudioLessonGetRequest
