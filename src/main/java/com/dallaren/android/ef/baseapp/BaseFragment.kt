/*
 * Base fragment that turns resume, pause, user-visible-hint and hidden changes into onVisible and
 * onInvisible callbacks. isDisplayed keeps the resume, pause and visible-hint paths from repeating
 * a callback. isViewCreated is set in onCreateView and cleared in onDestroyView, so visible-hint
 * changes made while no view exists are ignored. Actions from runDelayed are kept until onDestroy
 * disposes them, and an ExAutoDisposable is bound to the lifecycle in onCreate.
 */
package com.dallaren.android.ef.baseapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.airbnb.mvrx.BaseMvRxFragment
import com.dallaren.android.util.ExAutoDisposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class BaseFragment @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) : BaseMvRxFragment(contentLayoutId) {
    private var isDisplayed = false
    private var isViewCreated = false
    private val className = javaClass.simpleName
    private val autoDisposable = ExAutoDisposable()
    private val disposables = mutableListOf<Disposable>()

    /**
     * Holds the simple name of the runtime subclass, not of BaseFragment.
     */
    val getClassName = className

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        autoDisposable.bind(lifecycle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 标记view是否被创建了
        isViewCreated = true

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // onVisible fires on resume only for an added, non-hidden, user-visible fragment;
        // onPostResume always runs afterwards.
        if (isAdded && !isHidden && userVisibleHint) {
            onVisible()
            isDisplayed = true
        }

        onPostResume()
    }

    override fun onPause() {
        // Checking isVisible as well means onInvisible can fire for a fragment never marked
        // displayed, such as one resumed with userVisibleHint false.
        if (isDisplayed || isVisible) {
            onInvisible()
            isDisplayed = false
        }

        super.onPause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Only react once the view has been created
        if (!isViewCreated) return

        // The isDisplayed checks make this a no-op when the hint repeats the current state, for
        // example setting true twice.
        if (userVisibleHint) {
            if (!isDisplayed) {
                isDisplayed = true
                onVisible()
            }
        } else {
            if (isDisplayed) {
                isDisplayed = false
                onInvisible()
            }
        }
    }

    // This method is called automatically when the fragment's hidden state changes
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Unlike the other paths, this calls the callback without checking isDisplayed, then sets
        // isDisplayed to match the new state.
        if (!hidden) {
            onVisible()
        } else {
            onInvisible()
        }

        isDisplayed = !hidden
    }

    // 此页面处于不可见状态时触发（转为onPause或setUserVisibleHint(false)时都会被触发）
    open fun onInvisible() {}

    // 此页面从不可见状态变为可见时触发，如：用户滑动viewPager后显示此页面
    open fun onVisible() {}

    // 当页面onResume回调完成的时候触发
    open fun onPostResume() {}

    /**
     * Empty by default; BaseEpoxyFragment overrides it to forward to its recycler view.
     */
    override fun invalidate() {}

    /**
     * Hops through the io scheduler and back to the main thread, so the action runs later rather
     * than inline; the subscription is kept until onDestroy, which cancels it if it has not run
     * yet.
     */
    open fun runDelayed(action: () -> Unit) {
        val disposable = Observable.just("ExDelayEvent")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { action() }

        disposables.add(disposable)
    }

    /**
     * Disposes each subscription still pending and empties the list, so delayed actions that have
     * not run are dropped.
     */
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

        // view销毁了，标记也要销毁
        isViewCreated = false
    }

    /**
     * Delayed actions are cancelled here, not in onDestroyView, so one may still run after the
     * view is gone.
     */
    override fun onDestroy() {
        super.onDestroy()

        disposeAll()
    }
}
