/*
 * Wraps a MineDeliveryModel: loadDeliveries fills the list and flag LiveData, selectOrder requests
 * one order's detail for selectedDelivery, and refresh and onCleared dispose the model.
 */
package com.bytedance.minddance.android.mine.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bytedance.minddance.android.mine.model.MineDeliveryModel
import com.bytedance.minddance.android.mine.model4.DeliveryOrder

class MineDeliveryViewModel: ViewModel() {
    private val repository = MineDeliveryModel()

    val deliveries: LiveData<List<DeliveryOrder>?> = repository.deliveryListData
    val hasDelivery: LiveData<Boolean?> = repository.flagData
    val selectedDelivery: LiveData<DeliveryOrder?> = repository.deliveryData

    // Disposes the model's running requests.
    fun refresh(){
        repository.dispose()
    }

    override fun onCleared() {
        super.onCleared()
        repository.dispose()
    }

    fun loadDeliveries(page: Int, pageSize: Int) {
        repository.loadDeliveryList(page, pageSize)
    }

    /**
     * Despite its name, orderId is a whole DeliveryOrder, handed unchanged to the model's detail
     * load.
     */
    fun selectOrder(orderId: DeliveryOrder) {
        repository.loadDeliveryDetail(orderId)
    }

    companion object
}
