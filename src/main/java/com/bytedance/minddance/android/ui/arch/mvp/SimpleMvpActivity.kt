/*
 * Base activity that creates its presenter in onCreate, registers it on the activity lifecycle,
 * and forwards intent extras and saved state to it.
 */
package com.bytedance.minddance.android.ui.arch.mvp

import android.content.Context
import android.os.Bundle

import com.bytedance.minddance.android.ui.base.BaseSlideBackActivity
import com.bytedance.router.SmartRouter

abstract class SimpleMvpActivity<P : AbsPresenter<*>> : BaseSlideBackActivity() {

    lateinit var presenter: P
        private set

    abstract fun createPresenter(context: Context): P

    abstract fun initViews()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the presenter exists, so initViews must not read presenter, or the lateinit
        // property throws.
        initViews()
        presenter = createPresenter(this)
        lifecycle.addObserver(presenter)
        initData()
        val data = intent?.extras
        presenter.handleArguments(SmartRouter.smartBundle(data))
        presenter.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        // Android calls onRestoreInstanceState after onStart, so restoreState reaches a presenter
        // that has already run start().
        presenter.restoreState(savedInstanceState)
    }
}
