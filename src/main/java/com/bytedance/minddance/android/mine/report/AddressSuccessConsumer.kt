/*
 * Stores a downloaded address. Only when AddressRepository reports success does it record the
 * current time as last_update_time in address_sp, the value AddressUpdateHelper reads to limit
 * downloads.
 */
package com.bytedance.minddance.android.mine.report

import android.content.Context
import com.bytedance.minddance.android.ui.address.database.AddressRepository
import io.reactivex.functions.Consumer

class AddressSuccessConsumer(private val context: Context) : Consumer<String> {
    @Throws(Exception::class)
    override fun accept(address: String) {
        onAddressLoaded(address)
    }

    fun onAddressLoaded(address: String) {
        // A failed update leaves the timestamp unchanged, so the next refresh downloads again.
        if (AddressRepository.updateAddress(context, address)) {
            com.ss.android.settings.SettingsStore.getNamedInstance(context, "address_sp")
                .putLong("last_update_time", System.currentTimeMillis())
        }
    }
}
