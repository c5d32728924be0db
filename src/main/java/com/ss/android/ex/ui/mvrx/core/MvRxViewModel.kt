/*
 * Runs business Observables through a fixed state flow: executeBiz sets Loading, turns each
 * emitted response into Success or Fail through the response-handler proxy, and passes every
 * result to the reducer via setState. Subscriptions are disposed when the view model is cleared,
 * and state changes are logged from construction on.
 */
package com.ss.android.ex.ui.mvrx.core

import android.util.Log
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Success
import com.ss.android.ex.ui.mvrx.MvRxConfigProxy
import com.ss.android.ex.ui.mvrx.MvrxResponseHandlerProxy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 *
 * 为了模板化整套流程，尝试简化整套业务代码的编写，拆分了通用模板逻辑。
 * 请注意，这里的API是基于BaseMvRxViewModel整理下的新的东西，这里面预制了一些默认的错误处理和检查器，如果想要重新定义针对自己业务的扩展方式，可以直接继承于
 * BaseMvRxViewModel来做变更。
 */
abstract class MvRxViewModel<S : MvRxState>(
        initialState: S,
        private val debugMode: Boolean = MvRxConfigProxy.isDebug()
) : BaseMvRxViewModel<S>(initialState, debugMode) {

    private val tag: String by lazy { javaClass.simpleName }

    init {
        logStateChanges()
    }

    /**
     * Simple logger that prints out state changes in debug mode.
     */

    fun <T> Observable<T>.executeBiz(
            stateReducer: S.(Async<out T>) -> S
    ): Disposable {
        // Uses identity mapping and no metadata, so the reducer receives the raw emitted value.
        return executeBiz({ it }, null, stateReducer)
    }

    fun <T, V> Observable<T>.executeBiz(
            mapper: (T) -> V,
            metadataMapper: ((T) -> Any?)?,
            stateReducer: S.(Async<out V>) -> S
    ): Disposable {
        setState { stateReducer(Loading()) }
        // For a response R that the proxy accepts, the reducer sees Loading and then
        // Success(mapper(R)), with metadata attached only when metadataMapper returns non-null. A
        // rejected R yields Fail, carrying the Throwable built by the proxy.
        return map<Async<V>> { value ->
            if (isResponseValid(value)) {
                Success(mapper(value)).apply {
                    val metadata = metadataMapper?.invoke(value)
                    if (metadata != null) with(Async) { setMetadata(metadata) }
                }
            } else {
                Fail(handleFailure(value))
            }
        }.onErrorReturn { e ->
            if (debugMode) Log.e(tag, "Observable encountered error", e)
            // A stream error becomes a single Fail and the stream then completes, so the
            // subscriber never receives an error.
            Fail(e)
        }.subscribe { asyncData ->
            setState { stateReducer(asyncData) }
        }.disposeOnClear()
    }

    private fun <T> handleFailure(o: T): Throwable {
        return MvrxResponseHandlerProxy.onHandlerFail(o)
    }

    private fun <T> isResponseValid(o: T): Boolean {
        return MvrxResponseHandlerProxy.onResponseHandler(o)
    }
}
