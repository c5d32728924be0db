/*
 * Forwards the first non-null LiveData value to a wrapped observer, then unregisters itself; null
 * values are skipped and keep it registered.
 */
package com.bytedance.minddance.android.common.extend

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class OnceObserver<T>(
    private val liveData: LiveData<T?>,
    private val observer: Observer<T?>
) : Observer<T?> {
    override fun onChanged(value: T?) {
        if (value != null) {
            this.observer.onChanged(value)
            liveData.removeObserver(this)
        }
    }
}
