/*
 * Returns the class's JVM binary name, same as ViewModelClassKey.
 */
package com.ss.android.ex.ui.mvrx

import kotlin.reflect.KClass

class ViewModelClassName(private val viewModelClass: KClass<*>): () -> String {

    override fun invoke(): String {
        return viewModelClass.java.name
    }
}
