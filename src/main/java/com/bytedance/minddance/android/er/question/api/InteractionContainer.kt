/*
 * Host side of a question: it reports its size and can play feedback animations, close itself and
 * show live answers.
 */
package com.bytedance.minddance.android.er.question.api

import android.graphics.Point
import com.bytedance.minddance.android.model.InteractionComponent2

interface InteractionContainer {
    /**
     * The default body does nothing, so onAnimationEnd runs only in implementations that call it.
     */
    fun playFeedbackAnimation(
            type: Int,
            correct: Boolean,
            interactionId: String,
            onAnimationEnd: () -> Unit
    ) {}

    fun getContainerSize(): Point

    /**
     * By default nothing is closed and false is returned.
     */
    fun closeContainer(notifyResult: Boolean = true): Boolean = false

    fun showLiveAnswer(index: Int,
                        time: Long,
                        options: List<String>,
                        interactionModel: InteractionComponent2) {}
}
