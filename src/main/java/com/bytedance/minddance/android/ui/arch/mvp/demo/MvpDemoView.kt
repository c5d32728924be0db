package com.bytedance.minddance.android.ui.arch.mvp.demo

import com.bytedance.minddance.android.ui.arch.mvp.MvpView

/** What the demo presenter asks its screen to show after each operation. */
interface MvpDemoView : MvpView {
    fun showOperationOne()
    fun showOperationTwo()
    fun showOperationThree()
}
