/*
 * Exposes InteractionDispatchState.interactionStatus as a property reference object. get casts its
 * receiver, so passing any other type throws ClassCastException.
 */
package com.bytedance.minddance.android.er.course.interaction

import com.bytedance.minddance.android.er.course.interaction.state.InteractionDispatchState
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

object InteractionStatusProperty : PropertyReference1() {
    override fun get(receiver: Any?): Any? {
        return (receiver as InteractionDispatchState).interactionStatus
    }

    override val name: String
        get() = "interactionStatus"

    override fun getOwner(): KDeclarationContainer {
        return InteractionDispatchState::class
    }

    override fun getSignature(): String {
        // JVM getter descriptor: the getter takes no arguments and returns a primitive int.
        return "getInteractionStatus()I"
    }
}
