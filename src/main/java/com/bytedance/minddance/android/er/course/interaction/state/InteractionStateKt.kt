/*
 * Reports an interaction as active only when interactionStatus is 1 or 2.
 */
package com.bytedance.minddance.android.er.course.interaction.state

fun InteractionDispatchState.isInInteraction()
  = interactionStatus == 1 ||
        interactionStatus == 2
