/*
 * Models the compositeDisposable property of one ExAutoDisposable as a Kotlin property reference
 * bound to that instance, so callers can read, write and describe it without touching the field.
 */
package com.dallaren.android.util

import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class CompositeDisposableProperty internal constructor(disposable: ExAutoDisposable) : MutablePropertyReference0(disposable) {
    /**
     * Reading before bind() has run throws, because the underlying property is lateinit.
     */
    override fun get(): Any? = (receiver as ExAutoDisposable).compositeDisposable

    /**
     * A null value or one that is not a CompositeDisposable makes the cast throw.
     */
    override fun set(value: Any?) {
        (receiver as ExAutoDisposable).compositeDisposable = value as CompositeDisposable
    }

    override val name: String
        get() = "compositeDisposable"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(ExAutoDisposable::class.java)

    /**
     * JVM getter descriptor: no arguments, returning CompositeDisposable.
     */
    override fun getSignature(): String = "getCompositeDisposable()Lio/reactivex/disposables/CompositeDisposable;"
}
