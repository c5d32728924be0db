/*
 * Persists the last alog upload time in the monitor_impl key-value store.
 */
package com.dallaren.android

import com.dallaren.android.store.KeyValueStore
import com.dallaren.android.store.StoreFactoryHolder

object AlogUploadStore {

    private val kv: KeyValueStore? by lazy {
        StoreFactoryHolder.sharedPreferencesFactoryDelegator?.getISharedPreferences("monitor_impl")
    }

    fun setLastUploadTime(time: Long) {
        kv?.putLong("alog_last_upload", time)
    }

    fun getLastUploadTime(): Long {
        // Returns 0 when the store is unavailable or the key is unset.
        return kv?.getLong("alog_last_upload", 0L) ?: 0L
    }

}
