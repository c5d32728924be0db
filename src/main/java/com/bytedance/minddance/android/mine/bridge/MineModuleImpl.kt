/*
 * Forwards web bridge calls to a MineJsViewModel that the singleton holds only through a weak
 * reference, so it never keeps the view model alive. setMineJsViewModel must run before
 * adjustNavOpacity has any effect. Until then, or once the view model has been garbage collected,
 * the call is silently dropped.
 */
package com.bytedance.minddance.android.mine.bridge

import com.bytedance.minddance.android.mine.view_model.MineJsViewModel
import com.bytedance.minddance.android.service.browser.bridge.IMineModule
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.bytedance.sdk.bridge.model.c
import java.lang.ref.WeakReference

object MineModuleImpl : IMineModule {

    private var mineJsViewModel: WeakReference<MineJsViewModel>? = null

    fun setMineJsViewModel(mineJsViewModel: MineJsViewModel) {
        // A later call replaces the reference, so only the most recently set view model receives
        // calls.
        this.mineJsViewModel = WeakReference<MineJsViewModel>(mineJsViewModel)
    }

    @JvmStatic
    @ServiceImplFactory
    fun getInst(): MineModuleImpl {
        return MineModuleImpl
    }

    override fun getReportWeeklyInfo(bridgeContext: c, info: String?) {
    }

    override fun adjustNavOpacity(bridgeContext: c, opacity: Int) {
        mineJsViewModel?.get()?.adjustNavOpacity(bridgeContext, opacity)
    }
}
