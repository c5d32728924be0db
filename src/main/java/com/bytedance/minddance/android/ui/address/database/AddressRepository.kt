/*
 * Opens the Room address database lazily and hands out its DAO. updateAddress reads the last
 * stored MD5 and passes it, with new JSON, to AddressReaderHelper.
 */
package com.bytedance.minddance.android.ui.address.database

import android.content.Context

import androidx.room.Room

import com.bytedance.common.utility.DebugLog
import com.bytedance.minddance.android.ui.address.AddressReaderHelper
import com.dallaren.android.appcontext.AppConfigDelegate
import com.ss.android.settings.SettingsStore

object AddressRepository {
    var mDb: AddressDatabase? = null

    const val TAG = "AddressRepository"
    const val ADDRESS_FILE_NAME = "address_sp"
    const val ADDRESS_SAVED_MD5 = "saved_md5"

    /**
     * Builds the database once under a lock. On failure the error is only logged and mDb stays
     * null, so getAddressDao then throws at mDb!!.
     */
    @Synchronized
    fun init(applicationContext: Context) {
        if (mDb == null) {
            try {
                mDb = Room.databaseBuilder(applicationContext, AddressDatabase::class.java, "address")
                    .allowMainThreadQueries()
                    .build()
            } catch (e: Throwable) {
                DebugLog.e(TAG, " init $e")
            }
        }
    }

    /**
     * Returns false for any throwable from the import, including parse and insert errors, and true
     * otherwise.
     */
    fun updateAddress(applicationContext: Context, dateStr: String): Boolean {
        if (mDb == null) {
            // 为空则初始化
            init(AppConfigDelegate.application)
        }
        // 获取之前保存的MD5
        val md5 = SettingsStore.getNamedInstance(applicationContext, ADDRESS_FILE_NAME).getString(ADDRESS_SAVED_MD5, "")
        try {
            AddressReaderHelper.initData(applicationContext, md5, dateStr)
            return true
        } catch (e: Throwable) {
            DebugLog.e(TAG, " init $e")
        }
        return false
    }

    fun getAddressDao(): AddressDao? {
        if (mDb == null) {
            // 为空则初始化
            init(AppConfigDelegate.application)
        }
        return mDb!!.addressDao()
    }

}
