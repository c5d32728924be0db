/*
 * Ties a CompositeDisposable's lifetime to an Android Lifecycle: bind registers this observer and
 * creates a fresh container, and the ON_DESTROY callback disposes everything added to it.
 */
package com.dallaren.android.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable

class ExAutoDisposable : LifecycleObserver {
    lateinit var compositeDisposable: CompositeDisposable
    // Set once the observed lifecycle has been destroyed.
    private var disposed = false

    fun bind(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        compositeDisposable = CompositeDisposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Using compositeDisposable before bind() throws, since it is lateinit.
        compositeDisposable.dispose()
        disposed = true
    }

    companion object
}
