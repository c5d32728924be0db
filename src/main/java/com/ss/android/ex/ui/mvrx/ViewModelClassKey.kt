/*
 * Yields the class's JVM binary name, such as Outer$Inner, as a key.
 */
package com.ss.android.ex.ui.mvrx

import kotlin.reflect.KClass

class ViewModelClassKey(private val viewModelClass: KClass<*>): () -> String {

    override fun invoke(): String {
        return viewModelClass.java.name
    }
}
