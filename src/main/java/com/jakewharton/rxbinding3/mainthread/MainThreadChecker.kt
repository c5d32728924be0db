/*
 * Lets bindings check they are on the main looper before subscribing; off it, the observer is
 * failed and the caller is told to stop.
 */
@file:JvmName("MainThreadChecker")

package com.jakewharton.rxbinding3.mainthread

import android.os.Looper
import androidx.annotation.RestrictTo
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun checkMainThread(observer: Observer<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        // Rx requires onSubscribe before onError, so an empty disposable is handed over first.
        observer.onSubscribe(Disposables.empty())
        observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
        return false
    }
    return true
}
