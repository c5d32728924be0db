/*
 * Exposes ExAutoDisposable.compositeDisposable as a bound mutable property reference. Get and set
 * cast the stored receiver to ExAutoDisposable and then read or assign that field, while name,
 * owner and signature describe the same property.
 */
package com.bytedance.minddance.android.common.safety

import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

class ExAutoDisposableAdd1 internal constructor(
    disposable: ExAutoDisposable
) : MutablePropertyReference0(disposable) {
    override fun get(): Any? {
        return (this.receiver as ExAutoDisposable).compositeDisposable
    }

    /**
     * A value that is not a CompositeDisposable makes the cast throw.
     */
    override fun set(value: Any?) {
        (this.receiver as ExAutoDisposable).compositeDisposable = value as CompositeDisposable
    }

    override val name: String
        get() = "compositeDisposable"

    override fun getOwner(): KDeclarationContainer {
        return ExAutoDisposable::class
    }

    override fun getSignature(): String {
        return "getCompositeDisposable()Lio/reactivex/disposables/CompositeDisposable;"
    }

}
