package com.bytedance.minddance.android.mine.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bytedance.minddance.android.common.event.ConsumableValue
import com.bytedance.minddance.android.mine.model.OrderListModel
import com.bytedance.minddance.android.mine.model4.TradeOrder

class MineOrderListViewModel : ViewModel() {
    private val repository = OrderListModel()

    val orders: LiveData<ConsumableValue<List<TradeOrder>?>> = repository.orderList
    val operationSuccess: LiveData<ConsumableValue<Boolean?>> = repository.booleanResult
    // The screens read the cancel result as orderCount and the list's load code as pendingCount.
    val orderCount: LiveData<ConsumableValue<Int?>> = repository.cancelStatus
    val selectedOrder: LiveData<ConsumableValue<TradeOrder?>> = repository.orderDetail
    val pendingCount: LiveData<ConsumableValue<Int?>> = repository.status

    // Disposes the model's running requests.
    fun refresh(){
        // Only disposes. loadOrders must run again for fresh data.
        repository.disposeAll()
    }

    override fun onCleared() {
        super.onCleared()
        repository.disposeAll()
    }

    fun loadOrders(orderStatus: Int, pageNo: Int, isUnPaid: Boolean) {
        repository.fetchOrderList(orderStatus, pageNo, isUnPaid)
    }

    fun confirmOrder(orderId: String?, cancel: Boolean) {
        // Forwards to fetchOrderDetail, passing the cancel flag unchanged. orderId may be null and
        // is not checked here.
        repository.fetchOrderDetail(orderId, cancel)
    }

    fun rateOrder(orderStar: Int, orderId: String?) {
        // Forwards to cancelOrder with orderStar first. A null orderId is passed through as is.
        repository.cancelOrder(orderStar, orderId)
    }

    companion object
}
