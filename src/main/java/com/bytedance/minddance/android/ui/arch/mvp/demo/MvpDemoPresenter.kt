/*
 * Runs the demo logic: each operation logs and then asks the view to show its result, and each
 * lifecycle override calls its superclass before logging.
 */
package com.bytedance.minddance.android.ui.arch.mvp.demo

import android.os.Bundle
import com.bytedance.common.utility.Logger
import com.bytedance.router.ParamInfo

class MvpDemoPresenter(mvpView: MvpDemoView) : IMvpDemoPresenter(mvpView) {

    companion object {
        /**
         * Tag shared by every log call in this presenter.
         */
        private var TAG: String = "MvpDemoPresenter"
    }

    override  fun operationOne() {
        // The view reference is nullable, so when it is null the log still happens but no show
        // method runs; the other two operations behave the same.
        Logger.debug(TAG, "logicOperationOne")
        //假装UI操作成功了，可以去修改数据BLA BLA BLA
        view?.showOperationOne()
    }

    override fun operationTwo() {
        Logger.debug(TAG, "logicOperationTwo")
        //假装UI操作成功了，可以去修改数据BLA BLA BLA

        view?.showOperationTwo()
    }

    override   fun operationThree() {
        Logger.debug(TAG, "logicOperationThree")
        //假装UI操作成功了，可以去修改数据BLA BLA BLA

        view?.showOperationThree()
    }

    //region 活动生命周期跟着走
     override fun handleArguments(bundle: ParamInfo) {
        // Superclass handling runs first, so the log line follows whatever the superclass does
        // with the arguments.
        super.handleArguments(bundle)
        Logger.debug(TAG, "initData")
    }

     override fun start() {
        super.start()
        Logger.debug(TAG, "initView")
    }

     override fun onDestroy() {
        super.onDestroy()
        Logger.debug(TAG, "onDestroy")
    }

     override fun saveState(bundle: Bundle?) {
        super.saveState(bundle)
        Logger.debug(TAG, "onSaveInstanceState")
    }

     override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        Logger.debug(TAG, "onRestoreInstanceState")
    }
    //endregion
}
