/*
 * Exposes InteractionVideoState.onRenderStart as a property reference object. get casts its
 * receiver, so passing any other type throws ClassCastException.
 */
package com.bytedance.minddance.android.er.course.interaction

import com.bytedance.minddance.android.er.course.interaction.state.InteractionVideoState
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

object OnRenderStartProperty : PropertyReference1() {
    override fun get(receiver: Any?): Any? {
        return (receiver as InteractionVideoState).onRenderStart
    }

    override val name: String
        get() = "onRenderStart"

    override fun getOwner(): KDeclarationContainer {
        return InteractionVideoState::class
    }

    override fun getSignature(): String {
        // JVM getter descriptor: the getter takes no arguments and returns a primitive boolean.
        return "getOnRenderStart()Z"
    }
}
