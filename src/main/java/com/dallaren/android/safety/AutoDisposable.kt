/*
 * Disposes a CompositeDisposable when a Lifecycle reaches ON_DESTROY; observeLifecycle must be
 * called first, because it both registers this observer and creates the set.
 */
package com.dallaren.android.safety

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable

/**
 * 用于管理RxJava的订阅释放。
 *
 * 【注意】不适用于多线程环境，请确保添加disposable和
 * 使用{@link #observeLifecycle}处理父组件生命周期在同一线程中。
 */
class AutoDisposable : LifecycleObserver {

    /**
     * 关联RxJava订阅数据的集合，在对应的父组件走到ON_DESTROY生命周期时自动释放。
     *
     * 需要手动调用{@link #observeLifecycle}添加父组件生命周期处理逻辑。
     */
    lateinit var compositeDisposable: CompositeDisposable

    /**
     * 使能够处理父组件的生命周期。
     */
    fun observeLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        // Until this runs, any access to the lateinit set throws
        // UninitializedPropertyAccessException.
        this.compositeDisposable = CompositeDisposable()
    }

    /**
     * 处理父组件生命周期为ON_DESTROY的场景，对于其他的场景不进行处理。
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // After this, adding to the set disposes the added item at once, as RxJava's
        // CompositeDisposable does.
        this.compositeDisposable.dispose()
    }

}
