/*
 * Exposes a MineCouponsModel's coupon list, count and availability LiveData, each wrapped in
 * ConsumableValue, and forwards page loads to it; refresh and onCleared both dispose the model.
 */
package com.bytedance.minddance.android.mine.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.bytedance.minddance.android.common.event.ConsumableValue
import com.bytedance.minddance.android.mine.model.MineCouponsModel
import com.bytedance.minddance.android.mine.model4.CouponResponse

class MineCouponsViewModel : ViewModel() {
    private val repository = MineCouponsModel()

    val coupons: LiveData<ConsumableValue<List<CouponResponse.Coupon>?>> = repository.couponsData
    val couponCount: LiveData<ConsumableValue<Int?>> = repository.countData
    val couponAvailable: LiveData<ConsumableValue<Boolean?>> = repository.flagData

    // Disposes the model's running requests.
    fun refresh(){
        repository.dispose()
    }

    override fun onCleared() {
        super.onCleared()
        repository.dispose()
    }

    /**
     * Passes page, size and status straight through; results arrive on the three LiveData fields,
     * not as a return value.
     */
    fun loadCoupons(page: Int, pageSize: Int, couponStatus: Int) {
        repository.loadCoupons(page, pageSize, couponStatus)
    }
}
