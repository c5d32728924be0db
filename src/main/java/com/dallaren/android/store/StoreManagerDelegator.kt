/*
 * Forwards init to an IStoreManager that is looked up when this object is initialized. A null
 * result from the lookup throws at that point because of the !!.
 */
package com.dallaren.android.store

import android.content.Context

object StoreManagerDelegator : IStoreManager {
    private val delegate: IStoreManager =
        com.bytedance.news.common.service.manager.a.a.a(IStoreManager::class)!!

    override fun init(context: Context) {
        delegate.init(context)
    }
}
