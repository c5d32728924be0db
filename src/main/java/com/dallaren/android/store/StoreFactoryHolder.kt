/*
 * Looks up an IStoreFactory lazily on the first read and caches the result, keeping null rather
 * than throwing.
 */
package com.dallaren.android.store

object StoreFactoryHolder {
    val sharedPreferencesFactoryDelegator: IStoreFactory? by lazy {
        com.bytedance.news.common.service.manager.a.a.a(IStoreFactory::class)
    }
}
