/*
 * Holds one coupon record that Gson maps from snake_case JSON keys onto private fields, and gives
 * read access only to the id, batch name, type and the two discount numbers. All fifteen fields
 * take part in equals and hashCode, so two coupons are equal only when every value matches.
 * toString prints the object back out as JSON.
 */
package com.bytedance.minddance.android.mine.model4

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * use. Any key missing from the JSON therefore stays null for strings and -1 for integers. A -1
 * that really came from the server looks the same as a missing key.
 */
class Coupon(
    @SerializedName("coupon_id")
    private var couponId: String? = null,
    @SerializedName("uid")
    private var uid: String? = null,
    @SerializedName("batch_id")
    private var batchId: String? = null,
    @SerializedName("batch_name")
    private var batchName: String? = null,
    @SerializedName("status")
    private var status: Int = -1,
    @SerializedName("coupon_type")
    private var couponType: Int = -1,
    @SerializedName("discount_param")
    private var discountParam: Int = -1,
    @SerializedName("discount_amount")
    private var discountAmount: Int = -1,
    @SerializedName("valid_begin_time")
    private var validBeginTime: String? = null,
    @SerializedName("valid_end_time")
    private var validEndTime: String? = null,
    @SerializedName("create_time")
    private var createTime: String? = null,
    @SerializedName("update_time")
    private var updateTime: String? = null,
    @SerializedName("send_channel_type")
    private var sendChannelType: Int = -1,
    @SerializedName("send_channel_id")
    private var sendChannelId: String? = null,
    @SerializedName("order_id")
    private var orderId: String? = null,
) {
    fun getCouponId(): String? = couponId
    fun getBatchName(): String? = batchName
    fun getCouponType(): Int = couponType
    /**
     * Returns -1 when discount_param was absent, so check for that before using the value in
     * arithmetic.
     */
    fun getDiscountParam(): Int = discountParam
    /**
     * Same rule as getDiscountParam: -1 means the key was missing or the server sent -1.
     */
    fun getDiscountAmount(): Int = discountAmount

    /**
     * Each call creates a new Gson and writes the fields by reflection under their serialized
     * names, such as coupon_id. Gson leaves out null fields by default.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other is Coupon) {
            // For the nullable strings, == is null-safe, so two null ids count as equal. The
            // integers are compared by value.
            return this.couponId == other.couponId &&
                    this.uid == other.uid &&
                    this.batchId == other.batchId &&
                    this.batchName == other.batchName &&
                    this.status == other.status &&
                    this.couponType == other.couponType &&
                    this.discountParam == other.discountParam &&
                    this.discountAmount == other.discountAmount &&
                    this.validBeginTime == other.validBeginTime &&
                    this.validEndTime == other.validEndTime &&
                    this.createTime == other.createTime &&
                    this.updateTime == other.updateTime &&
                    this.sendChannelType == other.sendChannelType &&
                    this.sendChannelId == other.sendChannelId &&
                    this.orderId == other.orderId
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal coupons always get equal hashes. A null adds 0,
        // an Int adds its own value, and each step multiplies by 31, wrapping silently on
        // overflow.
        var result = couponId?.hashCode() ?: 0
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (batchId?.hashCode() ?: 0)
        result = 31 * result + (batchName?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + couponType.hashCode()
        result = 31 * result + discountParam.hashCode()
        result = 31 * result + discountAmount.hashCode()
        result = 31 * result + (validBeginTime?.hashCode() ?: 0)
        result = 31 * result + (validEndTime?.hashCode() ?: 0)
        result = 31 * result + (createTime?.hashCode() ?: 0)
        result = 31 * result + (updateTime?.hashCode() ?: 0)
        result = 31 * result + sendChannelType.hashCode()
        result = 31 * result + (sendChannelId?.hashCode() ?: 0)
        result = 31 * result + (orderId?.hashCode() ?: 0)
        return result
    }
}
