/*
 * Hosts an optional Epoxy controller in a fragment whose default layout holds a RecyclerView: the
 * controller is created lazily, restores and saves its state with the fragment, is attached once
 * the view exists, and rebuilds on each invalidate().
 */
package com.ss.android.ex.ui.mvrx.core

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.BaseMvRxFragment
import com.ss.android.ex.mvrx.R

/**
 * 基本的Fragment基类，包含了默认的整套RecyclerView样式
 */
open class ExMvRxBaseFragment(
    @LayoutRes contentLayoutId: Int = R.layout.fragment_base_mvrx
) : BaseMvRxFragment(contentLayoutId) {

    private var recyclerView: EpoxyRecyclerView? = null

    /**
     * Built on first access, which is in onCreate, and stays null unless a subclass overrides
     * createEpoxyController; every controller call here is then skipped.
     */
    protected val epoxyController: MvRxEpoxyController? by lazy {
        createEpoxyController()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        epoxyController?.onRestoreInstanceState(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView?.let { epoxyController?.let { it1 -> it.setController(it1) } }
    }

    override fun invalidate() {
        // Reaches the controller through the attached RecyclerView, so it does nothing before
        // onViewCreated has found the view.
        recyclerView?.requestModelBuild()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        epoxyController?.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        epoxyController?.cancelPendingModelBuild()
        super.onDestroyView()
    }

    /**
     * 需要使用RecyclerView的页面，可以复写这里，来复写EpoxyController
     */
    open fun createEpoxyController(): MvRxEpoxyController? {
        return null
    }
}
