/*
 * Adapts a Kotlin function into an RxJava Consumer, passing each accepted value straight to it.
 */
package com.bytedance.minddance.android.mine.user.edit.view

import io.reactivex.functions.Consumer

class LambdaConsumer(private val function: (any: Any) -> Unit) : Consumer<Any> {
    override fun accept(value: Any) {
        function.invoke(value)
    }
}
