/*
 * Provides the store factory service as a singleton that builds a new KevaStore on every call. Two
 * calls with the same name therefore return separate wrapper objects. Every requested mode is
 * first narrowed to 0 or 1.
 */
package com.dallaren.android.store.keva

import android.content.Context
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.dallaren.android.store.IStoreFactory
import com.dallaren.android.store.KeyValueStore

object StoreFactoryImpl : IStoreFactory {

    @JvmStatic
    @ServiceImplFactory
    fun getInst(): StoreFactoryImpl = StoreFactoryImpl

    /**
     * No Context is passed and needFromSp is false, so the store opens its repo by name.
     */
    override fun getStore(name: String, mode: Int): KeyValueStore {
        return KevaStore(name, getMode(mode), null, false)
    }

    override fun getStoreFromSp(context: Context, name: String, mode: Int): KeyValueStore {
        return KevaStore(name, getMode(mode), context, true)
    }

    /**
     * Builds the store exactly as getStore does, with no Context and needFromSp false.
     */
    override fun getISharedPreferences(name: String ,mode : Int): KeyValueStore {
        return KevaStore(name, getMode(mode), null, false)
    }

    /**
     * Any value other than 1 becomes 0. For example, mode 2 or -1 yields 0, while mode 1 stays 1.
     */
    private fun getMode(mode : Int): Int {
        return if(mode == 1) {
             1
        }else {
            0
        }
    }



}
