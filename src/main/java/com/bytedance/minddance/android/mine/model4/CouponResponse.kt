/*
 * Models a coupon-list reply as Gson reads it: CouponResponse wraps a nullable CouponData, which
 * holds a list of Coupon rows and a PageInfo for paging. Every toString, equals and hashCode here
 * except PageInfo.equals first calls PatchProxy.proxy with its class's static changeQuickRedirect
 * and a per-method constant, and returns that result whenever it reports isSupported. Only
 * otherwise does the local body run. The local bodies give field-by-field value equality, 31-based
 * hashes that agree with it, and Gson JSON as the text form.
 */
package com.bytedance.minddance.android.mine.model4

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.bytedance.minddance.android.service.common.response.BaseResponse

/**
 * Equality and hashing look only at data, and this class never calls super, so whatever
 * BaseResponse holds plays no part. Every constructor parameter has a default, so Kotlin emits a
 * no-argument constructor, and a reply with no data key leaves data null.
 */
class CouponResponse(
    @SerializedName("data") var data: CouponData? = null
) : BaseResponse() {

    override fun toString(): String {
        // The argument array is empty because toString takes no arguments; if the proxy reports
        // support, its result must be a String or the cast throws ClassCastException.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8638)
        if (result.isSupported) {
            return result.result as String
        } else {
            // Gson writes each field under its @SerializedName key and nests CouponData, Coupon
            // and PageInfo in turn; the static changeQuickRedirect field is skipped because Gson
            // excludes static fields by default.
            return Gson().toJson(this)
        }
    }

    override fun equals(other: Any?): Boolean {
        // The other object goes into the argument array so that a supported proxy result can
        // decide equality by itself.
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 8642)
        if (result.isSupported) {
            return result.result as Boolean
        } else if (this === other) {
            return true
        } else {
            if (other is CouponResponse) {
                // The nested classes compare by their own equals, so two replies with structurally
                // equal coupons and paging are equal even as separate instances; two null data
                // values are also equal.
                if ((data == (other as CouponResponse).data)) {
                    return true
                }
            }

            return false
        }
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8641)
        if (result.isSupported) {
            return (result.result as Int)
        } else {
            // Null data hashes to 0, which agrees with equals treating two null-data replies as
            // equal.
            return data?.hashCode() ?: 0
        }
    }

    /**
     * Holds one coupon row. Fields whose keys are missing from the JSON keep -1 or null, so -1
     * marks an absent number rather than a real value. Private fields are still read by Gson,
     * equals and hashCode.
     */
    class Coupon(
        @SerializedName("batch_id") private var batchId: String? = null,
        @SerializedName("batch_name") var batchName: String? = null,
        @SerializedName("coupon_id") private var couponId: String? = null,
        @SerializedName("coupon_type") var couponType: Int = -1,
        @SerializedName("create_time") private var createTime: Int = -1,
        @SerializedName("discount_amount") private var discountAmount: Int = -1,
        @SerializedName("discount_param") var discountParam: Int = -1,
        @SerializedName("order_id") private var orderId: String? = null,
        @SerializedName("send_channel_id") private var sendChannelId: String? = null,
        @SerializedName("send_channel_type") private var sendChannelType: Int = -1,
        @SerializedName("status") var status: Int = -1,
        @SerializedName("update_time") private var updateTime: Int = -1,
        @SerializedName("user_id") private var userId: String? = null,
        @SerializedName("valid_begin_time") var validBeginTime: Int = -1,
        @SerializedName("valid_end_time") var validEndTime: Int = -1
    ) {
        /** The row's names for the amount (in hundredths), the batch name and the validity range (seconds). */
        val amount: Int get() = discountAmount
        val description: String? get() = batchName
        /**
         * Widening to Long keeps the stored value, so an absent begin time reads as -1L, not 0.
         */
        val startTime: Long get() = validBeginTime.toLong()
        val endTime: Long get() = validEndTime.toLong()

        override fun toString(): String {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8643)
            if (result.isSupported) {
                return result.result as String
            } else {
                return Gson().toJson(this)
            }
        }

        override fun equals(other: Any?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 8647)
            if (result.isSupported) {
                return result.result as Boolean
            } else if (this === other) {
                return true
            } else {
                if (other is Coupon) {
                    // All fifteen constructor fields take part, private ones included, so two rows
                    // that differ only in updateTime are unequal.
                    if ((batchId == (other as Coupon).batchId) && (batchName == (other as Coupon).batchName) && (couponId == (other as Coupon).couponId) && (couponType == (other as Coupon).couponType) && (createTime == (other as Coupon).createTime) && (discountAmount == (other as Coupon).discountAmount) && (discountParam == (other as Coupon).discountParam) && (orderId == (other as Coupon).orderId) && (sendChannelId == (other as Coupon).sendChannelId) && (sendChannelType == (other as Coupon).sendChannelType) && (status == (other as Coupon).status) && (updateTime == (other as Coupon).updateTime) && (userId == (other as Coupon).userId) && (validBeginTime == (other as Coupon).validBeginTime) && (validEndTime == (other as Coupon).validEndTime)) {
                        return true
                    }
                }

                return false
            }
        }

        override fun hashCode(): Int {
            val patchResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8646)
            if (patchResult.isSupported) {
                return (patchResult.result as Int)
            } else {
                // Each step multiplies the running value by 31 and adds the next field's hash,
                // with null giving 0 and an Int hashing to itself; Int overflow just wraps. The
                // field order matches equals, and changing one without the other breaks the rule
                // that equal rows share a hash.
                var result = (if (batchId != null) batchId.hashCode() else 0)
                result = result * 31 + (if (batchName != null) batchName.hashCode() else 0)
                result = result * 31 + (if (couponId != null) couponId.hashCode() else 0)
                result = result * 31 + couponType.hashCode()
                result = result * 31 + createTime.hashCode()
                result = result * 31 + discountAmount.hashCode()
                result = result * 31 + discountParam.hashCode()
                result = result * 31 + (if (orderId != null) orderId.hashCode() else 0)
                result = result * 31 + (if (sendChannelId != null) sendChannelId.hashCode() else 0)
                result = result * 31 + sendChannelType.hashCode()
                result = result * 31 + status.hashCode()
                result = result * 31 + updateTime.hashCode()
                result = result * 31 + (if (userId != null) userId.hashCode() else 0)
                result = result * 31 + validBeginTime.hashCode()
                result = result * 31 + validEndTime.hashCode()
                return result
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Holds one page of coupons; the list is compared element by element, in order, through
     * Coupon.equals.
     */
    class CouponData(
        @SerializedName("coupons") var coupons: List<Coupon>? = null,
        @SerializedName("page") var page: PageInfo? = null
    ) {

        override fun toString(): String {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8648)
            if (result.isSupported) {
                return result.result as String
            } else {
                return Gson().toJson(this)
            }
        }

        override fun equals(other: Any?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 8652)
            if (result.isSupported) {
                return result.result as Boolean
            } else if (this === other) {
                return true
            } else {
                if (other is CouponData) {
                    if ((coupons == (other as CouponData).coupons) && (page == (other as CouponData).page)) {
                        return true
                    }
                }

                return false
            }
        }

        override fun hashCode(): Int {
            val patchResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8651)
            if (patchResult.isSupported) {
                return (patchResult.result as Int)
            } else {
                // Example: with coupons and page both null the result is 0*31+0 = 0. The !! cannot
                // fire, because each value is checked just before it.
                val result = (if (coupons != null) coupons!!.hashCode() else 0)
                return result * 31 + (if (page != null) page!!.hashCode() else 0)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Holds paging state from the reply. Only hasMore is public, while page, size and totalCount
     * stay private but still count in equality, hashing and JSON.
     */
    class PageInfo(
        @SerializedName("has_more") var hasMore: Boolean = false,
        @SerializedName("page") private var page: Int = -1,
        @SerializedName("size") private var size: Int = -1,
        @SerializedName("total_count") private var totalCount: Int = -1
    ) {
        /**
         * Compares all four fields; the smart cast after the is check removes the need for
         * explicit casts.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageInfo) return false
            if ((hasMore == other.hasMore) && (page == other.page) && (size == other.size) && (totalCount == other.totalCount)) {
                return true
            }

            return false
        }

        override fun hashCode(): Int {
            val patchResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8656)
            if (patchResult.isSupported) {
                return (patchResult.result as Int)
            } else {
                // Worked example: hasMore true, page 1, size 20, totalCount 45 gives 1, then
                // 1*31+1 = 32, 32*31+20 = 1012, 1012*31+45 = 31417.
                var result = (if (hasMore) 1 else 0)
                result = result * 31 + page.hashCode()
                result = result * 31 + size.hashCode()
                result = result * 31 + totalCount.hashCode()
                return result
            }
        }

        override fun toString(): String {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8653)
            if (result.isSupported) {
                return result.result as String
            } else {
                return Gson().toJson(this)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
