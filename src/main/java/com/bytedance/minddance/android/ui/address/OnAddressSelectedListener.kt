package com.bytedance.minddance.android.ui.address

import com.bytedance.minddance.android.ui.address.database.City
import com.bytedance.minddance.android.ui.address.database.County
import com.bytedance.minddance.android.ui.address.database.Province
import com.bytedance.minddance.android.ui.address.database.Street

/**
 * Callback for a chosen address. Any level may be null, so implementations must check each
 * argument.
 */
interface OnAddressSelectedListener {

    /**
     * 选择收单地址后的回调
     *
     * @param province 省级地址，见[Province]，可能为null
     * @param city 市级地址，见[City]，可能为null
     * @param county 县级地址，见[County]，可能为null
     * @param street 街道地址，见[Street]，可能为null
     */
    fun onAddressSelected(province: Province?, city: City?, county: County?, street: Street?)

}
