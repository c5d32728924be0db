/*
 * Holds one delivery order that Gson decodes from snake_case JSON, together with state kept on the
 * client: a validity flag, a sort index, a fold flag and a Logistics object attached later through
 * setLogistics. Only the 25 constructor fields take part in equals and hashCode. Changing any of
 * that client state, or award_type, leaves an order's equality and hash unchanged, so an order can
 * be updated safely while it sits in a set or serves as a map key.
 */
package com.bytedance.minddance.android.mine.model4

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, which gives Gson a no-argument constructor, so missing keys become
 * null or -1. The JSON key delivery_order_no maps to deliveryNo.
 */
class DeliveryOrder(
    @SerializedName("city")
    private var city: String? = null,
    @SerializedName("code")
    private var code: String? = null,
    @SerializedName("county")
    private var county: String? = null,
    @SerializedName("create_time")
    private var createTime: String? = null,
    @SerializedName("currency")
    private var currency: String? = null,
    @SerializedName("delivery_status")
    private var deliveryStatus: Int = -1,
    @SerializedName("delivery_timestamp")
    private var deliveryTimestamp: String? = null,
    @SerializedName("department_id")
    private var departmentId: Int = -1,
    @SerializedName("description")
    private var description: String? = null,
    @SerializedName("display_price")
    private var displayPrice: String? = null,
    @SerializedName("goods_usage_id")
    private var goodsUsageId: String? = null,
    @SerializedName("id")
    private var id: String? = null,
    @SerializedName("modify_time")
    private var modifyTime: String? = null,
    @SerializedName("name")
    private var name: String? = null,
    @SerializedName("order_id")
    private var orderId: String? = null,
    @SerializedName("order_type")
    private var orderType: Int = -1,
    @SerializedName("pic")
    private var pic: String? = null,
    @SerializedName("price")
    private var price: String? = null,
    @SerializedName("province")
    private var province: String? = null,
    @SerializedName("receiver_address")
    private var receiverAddress: String? = null,
    @SerializedName("receiver_name")
    private var receiverName: String? = null,
    @SerializedName("receiver_phone")
    private var receiverPhone: String? = null,
    @SerializedName("user_id")
    private var userId: String? = null,
    @SerializedName("delivery_vendor")
    private var deliveryVendor: String? = null,
    @SerializedName("delivery_order_no")
    private var deliveryNo: String? = null,
) {
    // Starts true. It has no annotation and is not transient, so Gson also reads and writes it
    // under the key valid.
    private var valid: Boolean = true
    // Stays -1 until setSortIndex is called. Gson serializes it under the key sortIndex.
    private var sortIndex: Int = -1
    // Left out of equals and hashCode, so attaching tracking data does not make an order compare
    // differently.
    private var logistics: Logistics? = null
    /** For order type 3: "102" coin award, "103" exchange. */
    @SerializedName("award_type")
    var awardType: String? = null
    /** Rows start folded; the list's hint toggles this before it fetches the logistics. */
    var isFold: Boolean = true
    /** The logistics fetched for this order, under the name the list rows read. */
    val deliveryDetail: Logistics?
        get() = logistics

    // Only these eight constructor fields can be read from outside. The rest are used only by
    // equals, hashCode and toString.
    fun getCurrency(): String? = currency
    fun getDeliveryStatus(): Int = deliveryStatus
    fun getId(): String? = id
    fun getName(): String? = name
    fun getOrderType(): Int = orderType
    fun getPic(): String? = pic
    fun getDeliveryVendor(): String? = deliveryVendor
    fun getDeliveryNo(): String? = deliveryNo

    // Plain flag with no side effect. It does not change equality.
    fun setValid(valid: Boolean) {
        this.valid = valid
    }

    fun isValid(): Boolean = valid

    // Passing null clears the tracking data, and deliveryDetail then returns null too, because it
    // reads the same field.
    fun setLogistics(logistics: Logistics?) {
        this.logistics = logistics
    }

    fun getLogistics(): Logistics? = logistics

    // Only stored here. Within this class it is read back only through toString.
    fun setSortIndex(sortIndex: Int) {
        this.sortIndex = sortIndex
    }

    // The output includes valid, sortIndex, isFold, award_type and the nested logistics object,
    // with null fields left out. deliveryDetail has no backing field, so it does not appear.
    override fun toString(): String {
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other is DeliveryOrder) {
            // Compares the constructor fields only. For example, two orders decoded from the same
            // JSON are still equal after one gets setLogistics and has isFold set to false.
            return this.city == other.city &&
                    this.code == other.code &&
                    this.county == other.county &&
                    this.createTime == other.createTime &&
                    this.currency == other.currency &&
                    this.deliveryStatus == other.deliveryStatus &&
                    this.deliveryTimestamp == other.deliveryTimestamp &&
                    this.departmentId == other.departmentId &&
                    this.description == other.description &&
                    this.displayPrice == other.displayPrice &&
                    this.goodsUsageId == other.goodsUsageId &&
                    this.id == other.id &&
                    this.modifyTime == other.modifyTime &&
                    this.name == other.name &&
                    this.orderId == other.orderId &&
                    this.orderType == other.orderType &&
                    this.pic == other.pic &&
                    this.price == other.price &&
                    this.province == other.province &&
                    this.receiverAddress == other.receiverAddress &&
                    this.receiverName == other.receiverName &&
                    this.receiverPhone == other.receiverPhone &&
                    this.userId == other.userId &&
                    this.deliveryVendor == other.deliveryVendor &&
                    this.deliveryNo == other.deliveryNo
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields that equals compares, in the same order, so the
        // equals/hashCode contract holds. A null adds 0, and each Int adds its own value before
        // the next multiply by 31.
        var result = city?.hashCode() ?: 0
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (county?.hashCode() ?: 0)
        result = 31 * result + (createTime?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + deliveryStatus.hashCode()
        result = 31 * result + (deliveryTimestamp?.hashCode() ?: 0)
        result = 31 * result + departmentId.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (displayPrice?.hashCode() ?: 0)
        result = 31 * result + (goodsUsageId?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (modifyTime?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (orderId?.hashCode() ?: 0)
        result = 31 * result + orderType.hashCode()
        result = 31 * result + (pic?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (province?.hashCode() ?: 0)
        result = 31 * result + (receiverAddress?.hashCode() ?: 0)
        result = 31 * result + (receiverName?.hashCode() ?: 0)
        result = 31 * result + (receiverPhone?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (deliveryVendor?.hashCode() ?: 0)
        result = 31 * result + (deliveryNo?.hashCode() ?: 0)
        return result
    }
}
