/*
 * Base fragment that turns resume, pause, hidden changes and user-visible hints into onShow and
 * onHide callbacks, tracked by a shown flag. It also defers actions to the main thread via
 * runDelayed and disposes those subscriptions in onDestroy.
 */
package com.bytedance.minddance.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.airbnb.mvrx.BaseMvRxFragment
import com.dallaren.android.safety.AutoDisposable
import com.dallaren.android.threadpool.PrekScheduler

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

open class BaseFragment @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) :
    BaseMvRxFragment(contentLayoutId) {

    val logTag: String = javaClass.simpleName
    /**
     * True between an onShow and its onHide, so the resume and hint paths don't repeat a show.
     */
    private var isShownToUser = false
    /**
     * Set in onCreateView and cleared in onDestroyView; visibility hints that arrive while there
     * is no view are ignored.
     */
    private var isViewCreated = false

    private val autoDisposable = AutoDisposable()
    private var disposables = mutableListOf<Disposable>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        autoDisposable.observeLifecycle(lifecycle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        isViewCreated = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Shows only if attached, not hidden, hinted visible and not already shown;
        // onFragmentResumed fires on every resume regardless.
        if (isAdded && !isHidden && userVisibleHint && !isShownToUser) {
            onShow()
            isShownToUser = true
        }
        onFragmentResumed()
    }

    override fun onPause() {
        if (isShownToUser || isVisible) {
            onHide()
            isShownToUser = false
        }
        super.onPause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before the view exists, onResume does the first show instead.
        if (!isViewCreated) return
        if (userVisibleHint) {
            if (!isShownToUser) {
                isShownToUser = true
                onShow()
            }
        } else {
            if (isShownToUser) {
                isShownToUser = false
                onHide()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Unlike the other paths, this doesn't check the shown flag, so onShow or onHide runs on
        // every change.
        isShownToUser = if (!hidden) {
            onShow()
            true
        } else {
            onHide()
            false
        }
    }

    /** 用户可见 */
    open fun onShow() {
    }

    /** 用户不可见 */
    open fun onHide() {

    }

    /** fragment 回到用户前台 */
    open fun onFragmentResumed() {
    }

    override fun invalidate() {
    }

    /**
     * Hops to the io scheduler and back to main, so the action runs later on the main thread
     * rather than inline; the subscription is kept for disposal.
     */
    open fun runDelayed(action: () -> Unit) {
        val disposable = Observable.just("ExDelayEvent")
            .subscribeOn(PrekScheduler.io())
            .observeOn(PrekScheduler.main())
            .subscribe { action() }
        disposables.add(disposable)
    }

    private fun disposeAll() {
        disposables.forEach {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any runDelayed work still pending, so its actions don't run after the fragment
        // is destroyed.
        disposeAll()
    }
}
