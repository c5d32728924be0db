/*
 * Enumerates three module states: finished, unlocked and locked.
 */
package com.bytedance.minddance.android.er.course.interaction.model

enum class ModuleState {
    Finish,
    Unlock,
    Lock
}
