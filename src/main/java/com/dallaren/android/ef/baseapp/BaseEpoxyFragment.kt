/*
 * Base fragment that binds an Epoxy controller to a recycler view and an optional pull-to-refresh
 * layout, both found by id; the subclass builds the controller through buildController. onCreate
 * restores controller state before any view exists, and onSaveInstanceState saves it back.
 * onViewCreated wires refresh and load-more callbacks to onRefresh and onLoadMore, then attaches
 * the controller. invalidate forwards to the recycler view, so it needs onViewCreated to have set
 * recyclerView first.
 */
package com.dallaren.android.ef.baseapp

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dallaren.android.ef.baseapp.mvrx.MvRxEpoxyController
import com.scwang.smart.refresh.layout.SmartRefreshLayout

abstract class BaseEpoxyFragment(@LayoutRes contentLayoutId: Int,
                                 @IdRes private val mRefreshViewId: Int,
                                 @IdRes private val mRecyclerViewId: Int):
    BaseFragment(contentLayoutId) {
    private var refreshLayout: SmartRefreshLayout? = null
    lateinit var recyclerView: EpoxyRecyclerView
        protected set

    fun getRefreshLayout() = refreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        epoxyController.onRestoreInstanceState(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast is to a nullable type, so a layout without the refresh view leaves
        // refreshLayout null and refresh handling off.
        refreshLayout = view.findViewById(getRefreshViewId()) as SmartRefreshLayout?

        refreshLayout?.setOnRefreshListener {
            onRefresh()
        }

        epoxyController.setOnLoadMoreListener {
            onLoadMore()
        }

        recyclerView = findRecyclerView(view)
        recyclerView.setController(epoxyController)
    }

    open fun findRecyclerView(view: View): EpoxyRecyclerView =  view.findViewById(recyclerViewId()) as EpoxyRecyclerView

    /**
     * Throws if called before onViewCreated has initialized the lateinit recyclerView.
     */
    override fun invalidate() = recyclerView.e()

    @IdRes
    open fun getRefreshViewId() = mRefreshViewId

    @IdRes
    open fun recyclerViewId() = mRecyclerViewId

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        epoxyController.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Stops any queued model build before the adapter is cleared and the view is torn down.
        epoxyController.cancelPendingModelBuild()
        // 设置默认null，防止内存泄漏
        recyclerView.setAdapter(null)

        super.onDestroyView()
    }

    open fun onRefresh() {}

    abstract fun buildController(): MvRxEpoxyController

    open fun onLoadMore() = Unit

    /**
     * Built on first access, at the latest by the restore call in onCreate, so buildController
     * must not depend on the view.
     */
    val epoxyController: MvRxEpoxyController by lazy {
        buildController()
    }
}
