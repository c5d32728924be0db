/*
 * Exposes InteractionClassState.legoData as a property reference object. get casts its receiver,
 * so passing any other type throws ClassCastException.
 */
package com.bytedance.minddance.android.er.course.interaction

import com.bytedance.minddance.android.er.course.interaction.state.InteractionClassState
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

object LegoDataProperty : PropertyReference1() {
    override fun get(receiver: Any?): Any? {
        return (receiver as InteractionClassState).legoData
    }

    override val name: String
        get() = "legoData"

    override fun getOwner(): KDeclarationContainer {
        return InteractionClassState::class
    }

    override fun getSignature(): String {
        // JVM getter descriptor: the getter returns the field typed as an MvRx Async value.
        return "getLegoData()Lcom/airbnb/mvrx/Async;"
    }
}
