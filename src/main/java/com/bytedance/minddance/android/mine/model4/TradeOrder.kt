/*
 * Models one trade order as Gson reads it: identifiers, prices, coupon and SKU details, delivery
 * data, status and timestamps. Numbers default to -1 and text to null when absent. Because every
 * constructor parameter has a default, Kotlin also emits a no-argument constructor, so Gson keeps
 * those defaults for missing keys. equals and hashCode cover all 25 properties, public and
 * private, and toString dumps them as JSON. Each method first asks PatchProxy and returns its
 * result when the call is supported.
 */
package com.bytedance.minddance.android.mine.model4

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Only status is a var, and changing it alters equals and hashCode, so an order held as a key in a
 * hash-based collection must not have its status changed while it is stored there.
 */
class TradeOrder(
    @SerializedName("trade_order_id") val tradeOrderId: String? = null,
    @SerializedName("buyer_id") private val buyerId: String? = null,
    @SerializedName("pay_order_id") private val payOrderId: String? = null,
    @SerializedName("goods_cat_level") private val goodsCatLevel: Int = -1,
    @SerializedName("display_price") val displayPrice: Int = -1,
    @SerializedName("price") private val price: Int = -1,
    @SerializedName("discount_amount") private val discountAmount: Int = -1,
    @SerializedName("pay_amount") val payAmount: Int = -1,
    @SerializedName("currency_type") private val currencyType: String? = null,
    @SerializedName("goods_id") private val goodsId: String? = null,
    @SerializedName("coupon_id") private val couponId: String? = null,
    @SerializedName("coupon_info") val couponInfo: Coupon? = null,
    @SerializedName("goods_sku_info") val goodsSkuInfo: GoodsInfo? = null,
    @SerializedName("right_info") private val rightInfo: String? = null,
    @SerializedName("main_order_id") private val mainOrderId: String? = null,
    @SerializedName("delivery_addr") private val deliveryAddr: String? = null,
    @SerializedName("delivery_order_info") private val deliveryOrderInfo: String? = null,
    @SerializedName("status") var status: Int = -1,
    @SerializedName("pay_time") val payTime: Long = -1,
    @SerializedName("confirm_time") private val confirmTime: Long = -1,
    @SerializedName("create_time") val createTime: Long = -1,
    @SerializedName("modify_time") private val modifyTime: Long = -1,
    @SerializedName("outer_id") private val outerId: String? = null,
    @SerializedName("operator") private val operator: String? = null,
    @SerializedName("pay_deadline") val payDeadline: Long = -1
) {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
    override fun toString(): String {
        val patchRedirect= PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 8698)
	    if (patchRedirect.isSupported) return patchRedirect.result as String
	    // Gson reads fields directly, so private properties such as buyerId and deliveryAddr
	    // appear in the output under their JSON names.
	    return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        val patchRedirect= PatchProxy.proxy(arrayOf<Any?>(other), this, quickRedirect, false, 8702)
	    if (patchRedirect.isSupported) return patchRedirect.result as Boolean
	    return when {
        	this === other -> true
        	// Properties are compared in declaration order with ==, which calls equals for
        	// nullable strings and the Coupon and GoodsInfo objects and treats two nulls as equal.
        	other is TradeOrder -> this.tradeOrderId == other.tradeOrderId &&
                this.buyerId == other.buyerId &&
                this.payOrderId == other.payOrderId &&
                this.goodsCatLevel == other.goodsCatLevel &&
                this.displayPrice == other.displayPrice &&
                this.price == other.price &&
                this.discountAmount == other.discountAmount &&
                this.payAmount == other.payAmount &&
                this.currencyType == other.currencyType &&
                this.goodsId == other.goodsId &&
                this.couponId == other.couponId &&
                this.couponInfo == other.couponInfo &&
                this.goodsSkuInfo == other.goodsSkuInfo &&
                this.rightInfo == other.rightInfo &&
                this.mainOrderId == other.mainOrderId &&
                this.deliveryAddr == other.deliveryAddr &&
                this.deliveryOrderInfo == other.deliveryOrderInfo &&
                this.status == other.status &&
                this.payTime == other.payTime &&
                this.confirmTime == other.confirmTime &&
                this.createTime == other.createTime &&
                this.modifyTime == other.modifyTime &&
                this.outerId == other.outerId &&
                this.operator == other.operator &&
                this.payDeadline == other.payDeadline
        	else -> false
        }
    }

    override fun hashCode(): Int {
        val patchRedirect= PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 8701)
	    if (patchRedirect.isSupported) return patchRedirect.result as Int
	    // Uses the usual 31-multiplier fold starting from tradeOrderId: a null String or object
	    // hashes to 0, and an Int hashes to itself.
	    var result = tradeOrderId.hashCode()
        result = 31 * result + buyerId.hashCode()
        result = 31 * result + payOrderId.hashCode()
        // With all defaults, result is 0 after the three null ids, then 31 * 0 + (-1) = -1 for
        // goodsCatLevel, and displayPrice makes it 31 * -1 + -1 = -32.
        result = 31 * result + goodsCatLevel.hashCode()
        result = 31 * result + displayPrice.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + discountAmount.hashCode()
        result = 31 * result + payAmount.hashCode()
        result = 31 * result + currencyType.hashCode()
        result = 31 * result + goodsId.hashCode()
        result = 31 * result + couponId.hashCode()
        result = 31 * result + couponInfo.hashCode()
        result = 31 * result + goodsSkuInfo.hashCode()
        result = 31 * result + rightInfo.hashCode()
        result = 31 * result + mainOrderId.hashCode()
        result = 31 * result + deliveryAddr.hashCode()
        result = 31 * result + deliveryOrderInfo.hashCode()
        result = 31 * result + status.hashCode()
        // A Long hashes as its high and low 32 bits XORed, so the default -1 gives 0, and products
        // beyond Int range wrap around without error.
        result = 31 * result + payTime.hashCode()
        result = 31 * result + confirmTime.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + modifyTime.hashCode()
        result = 31 * result + outerId.hashCode()
        result = 31 * result + operator.hashCode()
        result = 31 * result + payDeadline.hashCode()
        // Equal orders give equal results, because every property used here is also compared in
        // equals.
        return result
    }

}
