/*
 * Declares the service contract for obtaining named KeyValueStore instances, either by name alone
 * or by name together with a Context. When callers omit mode, it defaults to 0.
 */
package com.dallaren.android.store

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface IStoreFactory : IService {
    fun getStore(name: String, mode: Int = 0) : KeyValueStore

    fun getStoreFromSp(context: Context, name: String, mode: Int = 0) : KeyValueStore

    /**
     * Has the same parameters and return type as getStore, and callers are directed to use
     * getStore instead.
     */
    @Deprecated("Use getStore")
    fun getISharedPreferences(name: String, mode: Int = 0) : KeyValueStore
}
