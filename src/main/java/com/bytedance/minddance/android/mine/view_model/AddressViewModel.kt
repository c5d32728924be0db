/*
 * Ties a MineCouponsStore to the ViewModel lifecycle, holding the store's list and result LiveData
 * and disposing the store once the ViewModel is cleared.
 */
package com.bytedance.minddance.android.mine.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.minddance.android.common.event.ConsumableValue
import com.bytedance.minddance.android.mine.model.MineCouponsStore

class AddressViewModel : ViewModel() {
    private val repository = MineCouponsStore()

    private val addressList: LiveData<ConsumableValue<List<Any>>> = repository.couponsLiveData
    private val operationResult: MutableLiveData<ConsumableValue<Any>> = repository.resultLiveData

    override fun onCleared() {
        super.onCleared()
        // Runs after super.onCleared, when the owner no longer uses this ViewModel.
        repository.dispose()
    }

    companion object
}
