/*
 * Saves and reads the time of the previous update check as a long under one key in a named
 * key-value store; reads give 0 if it was never set.
 */
package com.bytedance.minddance.android.service.update

import com.dallaren.android.store.KeyValueStore
import com.dallaren.android.store.StoreFactoryDelegator

object UpdatePreferences: KeyValueStore by StoreFactoryDelegator.getISharedPreferences("er.sp.update"){

    fun setPreCheckUpdateTime(time: Long) {
        putLong("pre_check_update_time", time)
    }

    fun getPreCheckUpdateTime(): Long {
        return getLong("pre_check_update_time", 0)
    }
}
