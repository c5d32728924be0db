/*
 * Declares the three operations a demo presenter must handle for its view, leaving their logic to
 * subclasses.
 */
package com.bytedance.minddance.android.ui.arch.mvp.demo

import com.bytedance.minddance.android.ui.arch.mvp.AbsPresenter

/**
 * 把View的行为抽出接口
 */
abstract class IMvpDemoPresenter(view: MvpDemoView) : AbsPresenter<MvpDemoView>(view) {

    //UI操作(前端驱动后端)
    abstract fun operationOne()
    abstract fun operationTwo()
    abstract fun operationThree()

}
