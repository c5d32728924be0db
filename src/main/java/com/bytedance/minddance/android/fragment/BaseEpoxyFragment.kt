/*
 * Base for fragments that render through an Epoxy controller into a RecyclerView, with an optional
 * pull-to-refresh layout. The controller is built lazily and restored in onCreate. It is bound in
 * onViewCreated, rebuilt on invalidate and detached in onDestroyView.
 */
package com.bytedance.minddance.android.fragment

import android.os.Bundle
import android.view.View

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

import com.airbnb.epoxy.EpoxyRecyclerView
import com.bytedance.minddance.android.mvrx.MvRxEpoxyController
import com.scwang.smart.refresh.layout.SmartRefreshLayout

abstract class BaseEpoxyFragment(@LayoutRes contentLayoutId: Int, @IdRes private val mRefreshViewId: Int, @IdRes private val mRecyclerViewId: Int) :
    BaseFragment(contentLayoutId) {

    lateinit var recyclerView: EpoxyRecyclerView
        protected set

    /**
     * Stays null when the layout has no view with the refresh id, and then no refresh listener is
     * set.
     */
    var refreshLayout: SmartRefreshLayout? = null
        private set

    @IdRes
    open fun refreshViewId(): Int = mRefreshViewId

    @IdRes
    open fun recyclerViewId(): Int = mRecyclerViewId

    abstract fun buildController(): MvRxEpoxyController

    /**
     * Built on first access; onCreate touches it first, so buildController runs before any view
     * exists.
     */
    val epoxyController: MvRxEpoxyController by lazy {
        buildController()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        epoxyController.onRestoreInstanceState(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        refreshLayout = view.findViewById(refreshViewId())
        refreshLayout?.setOnRefreshListener { onRefresh() }

        epoxyController.onLoadMoreListener = {
            onLoadMore()
        }
        recyclerView = findRecyclerView(view)
        recyclerView.setController(epoxyController)
    }

    open fun findRecyclerView(view: View): EpoxyRecyclerView {
        return view.findViewById(recyclerViewId())
    }

    open fun onRefresh() {
    }

    open fun onLoadMore() {
    }

    /**
     * Needs recyclerView, which is set in onViewCreated; a call before that throws on the
     * uninitialized lateinit.
     */
    override fun invalidate() {
        recyclerView.requestModelBuild()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        epoxyController.onSaveInstanceState(outState)
    }

    /**
     * Cancels pending builds and drops the adapter before the view goes, so no model build targets
     * a destroyed view.
     */
    override fun onDestroyView() {
        epoxyController.cancelPendingModelBuild()
        recyclerView.setAdapter(null)
        super.onDestroyView()
    }
}
