/*
 * Base presenter that ties its cleanup to a lifecycle. Once it is added as an observer, ON_DESTROY
 * clears the view, cancels job and disposes the collected subscriptions. The other open hooks do
 * nothing here, and the MVP screens call them in a set order.
 */
package com.bytedance.minddance.android.ui.arch.mvp

import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.bytedance.router.SmartBundle

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class AbsPresenter<V : MvpView>(view: V) : LifecycleObserver {

    /**
     * Filled through disposableAdder and may hold nulls, which onDestroy skips, along with any
     * already-disposed entries.
     */
    private val disposables = mutableListOf<Disposable?>()

    // 收集订阅，在 onDestroy 时统一释放
    private val disposableAdder = object : Consumer<Disposable?> {
        override fun accept(disposable: Disposable?) {
            disposables.add(disposable)
        }
    }

    val job: Job = Job()

    /**
     * Becomes null in onDestroy, so code that runs late must use a safe call on it.
     */
    var view: V? = view
        private set

    // 主线程作用域，随 job 一起取消
    private val scope: CoroutineScope by lazy {
        object : CoroutineScope {
            /**
             * Because job is part of this context, cancelling job in onDestroy also cancels
             * coroutines started in this scope.
             */
            override val coroutineContext: CoroutineContext = Dispatchers.Main.plus(job)
        }
    }

    open fun saveState(outBundle: Bundle?) {

    }

    open fun restoreState(outBundle: Bundle?) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        view = null
        job.cancel()
        disposables.forEach { it?.takeIf { !it.isDisposed }?.dispose() }
    }

    open fun handleArguments(bundle: SmartBundle) {
    }

    open fun start() {

    }
}
