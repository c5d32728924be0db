/*
 * Hosts the demo MVP screen: createPresenter supplies a MvpDemoPresenter built with this activity
 * as its view, onClick forwards the three operation buttons to it, and the presenter answers
 * through the show methods, which here only log.
 */
package com.bytedance.minddance.android.ui.arch.mvp.demo

import android.content.Context
import android.view.View
import com.bytedance.common.utility.Logger
import com.bytedance.minddance.android.ui.R
import com.bytedance.minddance.android.ui.arch.mvp.AbsPresenter
import com.bytedance.minddance.android.ui.arch.mvp.SimpleMvpActivity

class MvpDemoActivity : SimpleMvpActivity<AbsPresenter<*>>(), MvpDemoView  {
    companion object

    /**
     * Delegates to createDemoPresenter, whose IMvpDemoPresenter return type is what lets onClick
     * cast presenter without failing.
     */
    override fun createPresenter(context: Context): AbsPresenter<*> {
        return createDemoPresenter(context)
    }

    open fun createDemoPresenter(context: Context): IMvpDemoPresenter {
        return MvpDemoPresenter(this)
    }

    override fun initViews() {
        Logger.debug("MvpDemoActivity", "initView")
    }

    override fun initData() {
        Logger.debug("MvpDemoActivity", "initAction")
    }

    //region 布局
    override fun getLayoutId(): Int {
        return R.layout.demo_mvp_activity
    }

    fun onClick(view: View) {
        // Any id other than the three operation ids matches no branch and does nothing.
        when (view.getId()) {
            R.id.operation_1 -> {
                (presenter as IMvpDemoPresenter).operationOne()
            }
            R.id.operation_2 -> {
                (presenter as IMvpDemoPresenter).operationTwo()
            }
            R.id.operation_3 -> {
                (presenter as IMvpDemoPresenter).operationThree()
            }
        }
    }
    //endregion


    //region 渲染数据
    override fun showOperationOne() {
        // Called back by the presenter after operationOne; the other two show methods pair with
        // their operations the same way.
        Logger.debug("MvpDemoActivity", "uiOperationOne")
    }

    override fun showOperationTwo() {
        Logger.debug("MvpDemoActivity", "uiOperationTwo")
    }

    override fun showOperationThree() {
        Logger.debug("MvpDemoActivity", "uiOperationThree")
    }
    //endregion

}
