/*
 * Exposes IStoreFactory as a singleton that forwards every call unchanged to an implementation.
 * That implementation is looked up once, when this object is first initialized.
 */
package com.dallaren.android.store

import android.content.Context

object StoreFactoryDelegator : IStoreFactory {
    /**
     * The !! turns a null lookup into a NullPointerException during object initialization, so the
     * first access to this object fails if the lookup returns null.
     */
    private val delegate: IStoreFactory =
        com.bytedance.news.common.service.manager.a.a.a(IStoreFactory::class)!!

    override fun getStore(name: String, mode: Int) : KeyValueStore {
        return delegate.getStore(name, mode)
    }

    override fun getStoreFromSp(context: Context, name: String, mode: Int): KeyValueStore {
        return delegate.getStoreFromSp(context, name, mode)
    }

    override fun getISharedPreferences(name: String, mode: Int) : KeyValueStore {
        return delegate.getISharedPreferences(name, mode)
    }
}
