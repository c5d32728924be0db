/*
 * A scheduled interaction that is also a Runnable. It carries timing, ordering and progress state
 * that its run lambda and its callers can change.
 */
package com.bytedance.minddance.android.er.question.api

import com.bytedance.minddance.android.model.InteractionComponent2

class InteractionTask(
        var title: String? = null,
        var interactionTime: Long,
        var index: Int,
        val isAutoPlay: Boolean,
        val interactionModel: InteractionComponent2,
        val sequence: Int = 0,
        var delay: Long = 0,
        var timeout: Long = 0,
        var level: Int = 0,
        val run: (InteractionTask) -> Unit
) : Runnable {
    var isFinished: Boolean = false

    var progress: Int = 0

    var answer: String = ""
        set(value) {
            field = value
        }
    var currentStep = 0

    var startTime = 0L

    var endTime = 0L

    /**
     * Passes this task to the lambda, so code that takes a Runnable, such as a Handler, can run it
     * and the lambda can update isFinished, progress and answer.
     */
    override fun run() {
        run.invoke(this)
    }

    override fun toString(): String {
        // Shows only interactionTime and the model.
        return "interactionTime: $interactionTime  interactionModel: $interactionModel"
    }

    companion object

}
