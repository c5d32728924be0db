/*
 * Keeps two MutableLiveData channels, one for a coupon list and one for a generic result, both
 * wrapped in ConsumableValue. It also keeps a list of Disposables that dispose() cancels. Nothing
 * in the class writes the channels, so callers set and observe them directly.
 */
package com.bytedance.minddance.android.mine.model

import androidx.lifecycle.MutableLiveData
import com.bytedance.minddance.android.common.event.ConsumableValue
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.ArrayList

class MineCouponsStore {
    private val disposables = ArrayList<Disposable>()
    private val disposableCollector = object : Consumer<Disposable> {
        override fun accept(disposable: Disposable) {
            if (PatchProxy.proxy(arrayOf<Any>(disposable), this, changeQuickRedirect, false, 8486).isSupported) {
                return
            }
            disposables.add(disposable)
        }
    }
    // Live data for coupons state
    val couponsLiveData = MutableLiveData<ConsumableValue<List<Any>>>()

    val resultLiveData = MutableLiveData<ConsumableValue<Any>>()

    fun dispose() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 8477).isSupported) {
            return
        }
        // Unlike the model classes, this walk takes no lock. Entries that are already disposed are
        // skipped.
        for (disposable in disposables) {
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
