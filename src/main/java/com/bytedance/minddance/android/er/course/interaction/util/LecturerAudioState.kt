package com.bytedance.minddance.android.er.course.interaction.util

/**
 * Whether the little lecturer has a recording of the child's talk to play back.
 */
object LecturerAudioState {
    @Volatile
    private var ready = false

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    fun isReady(): Boolean = ready
}
