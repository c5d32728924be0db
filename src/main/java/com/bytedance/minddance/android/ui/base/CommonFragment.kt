/*
 * Runs the subclass setup hooks after the view exists, in a fixed order: initViews, initData,
 * initListeners, then onAllReady. Before each hook after the first, the host activity is checked,
 * and the chain stops once it is missing or finishing.
 */
package com.bytedance.minddance.android.ui.base

import android.os.Bundle
import android.view.View

/**
 * CustomActivity-Fragment基类
 *
 */
abstract class CommonFragment : BaseFragment() {



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // For example, if initData finishes the activity, neither initListeners nor onAllReady
        // runs.
        if (activity == null || activity!!.isFinishing) {
            return
        } else {
            initData()
        }

        if (activity == null || activity!!.isFinishing) {
            return
        } else {
            initListeners()
        }

        if (activity == null || activity!!.isFinishing) {
            return
        } else {
            onAllReady()
        }
    }

    /**
     * 初始化视图
     *
     * @param rootView
     */
    abstract fun initViews(rootView: View)

    /**
     * 初始化数据加载
     *
     */
    abstract fun initData()

    /**
     * 初始化监听器
     *
     */
    abstract fun initListeners()

    /**
     * 相关组件初始化都完毕
     */
    open fun onAllReady() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
