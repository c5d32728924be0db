/*
 * Exposes the aspectRatio field of InteractionVideoState as a property reference object. get casts
 * its receiver, so passing any other type throws ClassCastException.
 */
package com.bytedance.minddance.android.er.course.interaction

import com.bytedance.minddance.android.er.course.interaction.state.InteractionVideoState
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

object AspectRatioProperty : PropertyReference1() {
    override fun get(receiver: Any?): Any? {
        return (receiver as InteractionVideoState).aspectRatio
    }

    override val name: String
        get() = "aspectRatio"

    override fun getOwner(): KDeclarationContainer {
        return InteractionVideoState::class
    }

    override fun getSignature(): String {
        // JVM getter descriptor: the getter takes no arguments and returns android.graphics.Point.
        return "getAspectRatio()Landroid/graphics/Point;"
    }

}
