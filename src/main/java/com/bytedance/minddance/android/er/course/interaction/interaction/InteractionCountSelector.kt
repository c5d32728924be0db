/*
 * Selector function reading the interaction count from an InteractionClassState, usable for state
 * subscriptions.
 */
package com.bytedance.minddance.android.er.course.interaction.interaction

import com.bytedance.minddance.android.er.course.interaction.state.InteractionClassState

/**
 * 互动题数量Selector
 */
object InteractionCountSelector : Function1<InteractionClassState, Int> {
    override fun invoke(state: InteractionClassState) = state.interactionCount
}
