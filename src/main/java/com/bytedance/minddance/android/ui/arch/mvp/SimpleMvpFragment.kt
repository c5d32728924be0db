/*
 * Base fragment that builds a new presenter each time its view is created, binds it to the view
 * lifecycle, and then passes it the arguments and starts it.
 */
package com.bytedance.minddance.android.ui.arch.mvp

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.bytedance.minddance.android.ui.base.BaseFragment
import com.bytedance.router.SmartRouter

abstract class SimpleMvpFragment<P : AbsPresenter<*>> : BaseFragment() {

    private var presenter: P? = null

    abstract fun createPresenter(activity: Activity?): P

    abstract fun initViews(view: View)

    abstract fun initData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // Created after initViews, so during initViews the field is still null or still holds the
        // presenter of the previous view.
        presenter = createPresenter(activity)
        presenter?.let {
            // This observes the view's lifecycle, so the presenter's onDestroy
            // runs when the fragment's view is destroyed.
            viewLifecycleOwner.lifecycle.addObserver(it)
        }

        initData()
        presenter?.let {
            it.handleArguments(SmartRouter.smartBundle(arguments))
            it.start()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The field keeps the last presenter after its view is destroyed, so saveState can reach a
        // presenter whose onDestroy has already run.
        presenter?.saveState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // onViewStateRestored follows onViewCreated, so the state goes to the presenter of the
        // current view.
        presenter?.restoreState(savedInstanceState)
    }
}
