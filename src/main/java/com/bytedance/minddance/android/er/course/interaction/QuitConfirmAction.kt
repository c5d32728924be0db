/*
 * Singleton () -> Unit callback for the confirm choice of a quit prompt.
 */
package com.bytedance.minddance.android.er.course.interaction

internal object QuitConfirmAction : () -> Unit {

    // Intentionally does nothing.
    override fun invoke() {
    }
}
