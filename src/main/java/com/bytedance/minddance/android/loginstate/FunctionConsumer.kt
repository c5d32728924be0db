/*
 * Wraps a Kotlin lambda as an RxJava Consumer and invokes it on each accepted value.
 */
package com.bytedance.minddance.android.loginstate

import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (Any) -> Unit): Consumer<Any> {
    override fun accept(t: Any) {
        function.invoke(t)
    }

}
