/*
 * Holds the tracking data for one shipment: a list of timed progress entries, the shipping order
 * number and a status code, all mapped from JSON by Gson. Equality and hashing cover all three
 * fields.
 */
package com.bytedance.minddance.android.mine.model4

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class Logistics(
    @SerializedName("delivery_process_infos")
    private var deliveryProcessInfos: MutableList<TimedContent>? = null,
    @SerializedName("shipping_order_no")
    private var shippingOrderNo: String? = null,
    @SerializedName("status")
    private var status: Int = -1,
) {
    /**
     * Returns the stored list itself, not a copy. Changing it changes this object's equality and
     * hash.
     */
    fun getDeliveryProcessInfos(): MutableList<TimedContent>? = deliveryProcessInfos

    override fun toString(): String {
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other is Logistics) {
            // Lists are equal when they have the same size and their elements are equal pairwise
            // in order, using the elements' own equals.
            return this.deliveryProcessInfos == other.deliveryProcessInfos &&
                    this.shippingOrderNo == other.shippingOrderNo &&
                    this.status == other.status
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        // With every field at its default, the result is 0, then 0, then 31 × 0 + (-1) = -1.
        var result = deliveryProcessInfos?.hashCode() ?: 0
        result = 31 * result + (shippingOrderNo?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        return result
    }
}
