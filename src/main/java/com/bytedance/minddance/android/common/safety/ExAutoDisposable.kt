/*
 * Ties a CompositeDisposable to a Lifecycle: register adds this observer and creates the
 * container, and the ON_DESTROY callback disposes everything added to it.
 */
package com.bytedance.minddance.android.common.safety

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable

//注册到Lifecycle的观察者，在onDestroy的时候销毁
class ExAutoDisposable : LifecycleObserver {

    //依附于lifecycle的compositeDisposable
    lateinit var compositeDisposable: CompositeDisposable

    private var disposed = false

    /**
     * Call this before touching compositeDisposable, because reading the lateinit field earlier
     * throws.
     */
    fun register(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        //初始化
        compositeDisposable = CompositeDisposable()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        //回收绑定的disposable
        compositeDisposable.dispose()
        disposed = true
    }

    companion object
}
