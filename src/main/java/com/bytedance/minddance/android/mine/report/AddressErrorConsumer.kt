/*
 * Handles any failed address download by storing an empty address through AddressRepository; the
 * throwable itself is never inspected.
 */
package com.bytedance.minddance.android.mine.report

import android.content.Context
import com.bytedance.minddance.android.ui.address.database.AddressRepository
import io.reactivex.functions.Consumer

class AddressErrorConsumer(private val context: Context) : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        onAddressLoadFailed(throwable)
    }

    fun onAddressLoadFailed(e: Throwable) {
        AddressRepository.updateAddress(context, "")
    }
}
