/*
 * Base observable that, on each subscription, first attaches the subclass's listener and then
 * immediately emits the current initial value to that observer.
 */
package com.jakewharton.rxbinding3

import io.reactivex.Observable
import io.reactivex.Observer

abstract class InitialValueObservable<out T> : Observable<T>() {

    protected abstract val initialValue: T

    protected abstract fun attachListener(observer: Observer<in T>)

    override fun subscribeActual(observer: Observer<in T>) {
        attachListener(observer)
        observer.onNext(initialValue)
    }

}
