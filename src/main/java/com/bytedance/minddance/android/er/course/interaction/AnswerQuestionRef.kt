/*
 * Holds a module-internal property reference to LecturerState's answerQuestion field.
 */
package com.bytedance.minddance.android.er.course.interaction

import com.bytedance.minddance.android.er.course.interaction.state.LecturerState

internal val answerQuestionRef = LecturerState::answerQuestion
