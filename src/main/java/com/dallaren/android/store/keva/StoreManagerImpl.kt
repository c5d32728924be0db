/*
 * Supplies the store manager service as a singleton whose init passes the given Context to the
 * shared KevaBuilder instance.
 */
package com.dallaren.android.store.keva

import android.content.Context
import com.bytedance.keva.KevaBuilder
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.dallaren.android.store.IStoreManager

object StoreManagerImpl : IStoreManager {

    @JvmStatic
    @ServiceImplFactory
    fun getInst(): StoreManagerImpl = StoreManagerImpl

    override fun init(context: Context) {
        // Only hands the Context to the builder; no repo is opened here.
        KevaBuilder.getInstance().setContext(context)
    }
}
