/*
 * Refreshes the cached address data at most once every two days. It compares last_update_time from
 * address_sp with the current time. It then either starts a background download, whose result goes
 * to the success or error consumer, or initializes AddressRepository from the data it already
 * holds.
 */
package com.bytedance.minddance.android.mine.report

import android.annotation.SuppressLint
import android.content.Context
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.ui.address.database.AddressRepository
import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.Single

/**
 * 下载地址信息
 */
object AddressUpdateHelper {

    @SuppressLint("CheckResult")
    fun refreshAddress(applicationContext: Context) {
        val lastUpdateTime = com.ss.android.settings.SettingsStore.getNamedInstance(applicationContext, "address_sp")
            .getLong("last_update_time", 0L)
        val current = System.currentTimeMillis()
        // 2 * 24 * 3600 * 1000 = 172,800,000 ms, which is two days and still fits in an Int. A
        // missing timestamp reads as 0, so the first call downloads.
        if (current - lastUpdateTime > 2 * 24 * 3600 * 1000) {
            // retry(3) resubscribes AddressDownloader up to three more times, giving four attempts
            // before the error consumer runs. The returned Disposable is not kept.
            Single.create(AddressDownloader)
                .subscribeOn(PrekScheduler.io())
                .retry(3)
                .subscribe(AddressSuccessConsumer(applicationContext),AddressErrorConsumer(applicationContext))
        } else {
            AddressRepository.init(applicationContext)
            MLogger.logDebug("AddressUpdateHelper","updateAddress no need")
        }
    }
}
