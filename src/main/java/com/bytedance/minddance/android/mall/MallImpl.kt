/*
 * Implements IMall as one shared object that passes mall detail refresh requests to the
 * MallRepository singleton.
 */
package com.bytedance.minddance.android.mall

import com.bytedance.minddance.android.er.mall.api.IMall
import com.bytedance.minddance.android.mall.repo.MallRepository
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory

object MallImpl : IMall {

    /**
     * The service factory returns this object itself, so every lookup gets the same instance.
     */
    @ServiceImplFactory
    @JvmStatic
    fun getInst(): MallImpl = this

    override fun onFreshMallDetailActivity() {
        MallRepository.getInstance().freshMallDetailActivity()
    }
}
