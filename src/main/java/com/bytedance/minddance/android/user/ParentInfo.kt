/*
 * Holds a parent account record that Gson reads and writes; userType and payStatus are the only
 * fields with setters. hasPaid reduces payStatus to a boolean and toString turns the instance back
 * into JSON. equals and hashCode cover the same twelve fields in the same order, so equal records
 * hash alike. Each of these four methods asks PatchProxy first and returns its result when the
 * call is reported as supported.
 */
package com.bytedance.minddance.android.user

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class ParentInfo(
        @SerializedName("user_id")
        private var userId: String? = null,
        @SerializedName("mobile")
        private var mobile: String? = null,
        @SerializedName("user_type")
        var userType: String? = null,
        private var status: Int? = 0,
        @SerializedName("is_bind_wx")
        private var isBindWx: Boolean = false,
        @SerializedName("student_id")
        private var studentId: String? = null,
        @SerializedName("pay_status")
        private var payStatus: Int? = 1, // 支付状态，1未支付, 10002、10003 已支付
        @SerializedName("is_anonymous")
        private var anonymous: Boolean = false,
        @SerializedName("is_buy_trial")
        private var isBuyTrial: Boolean = false,
        @SerializedName("has_set_address")
        private var hasSetAddress: Boolean = false,
        @SerializedName("diamond_amount")
        private var diamondAmount: Int = 0,
        @SerializedName("invite_code")
        private var inviteCode: String = "",
) {
    fun getMobile(): String? {
        return mobile
    }

    /**
     * payStatus is part of equals and hashCode, so setting it changes the hash of an instance
     * already stored in a hash-based collection.
     */
    fun setPayStatus(payStatus: Int?) {
        this.payStatus = payStatus
    }

    fun getPayStatus(): Int? {
        return payStatus
    }

    fun hasPaid(): Boolean {
        //robust_code:
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12402)
        if (result.isSupported)
            return result.result as Boolean
        else {
            // null, the default 1 and every other code give false; only the two paid codes give
            // true.
            return payStatus == 10002 || payStatus == 10003
        }

    }

    override fun toString(): String {
        //robust_code:
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12404)
        if (result.isSupported)
            return result.result as String
        else {
            // A new Gson is built on each call, and keys follow @SerializedName, so userId is
            // written as "user_id".
            return Gson().toJson(this)
        }

    }

    override fun equals(other: Any?): Boolean {
        //robust_code:
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 12409)
        if (result.isSupported)
            return result.result as Boolean
        else {
            // The same reference returns true at once, and null or any non-ParentInfo returns
            // false before any field is compared.
            if (this === other) return true
            if (other !is ParentInfo) return false

            if (userId != other.userId) return false
            if (mobile != other.mobile) return false
            if (userType != other.userType) return false
            if (status != other.status) return false
            if (isBindWx != other.isBindWx) return false
            if (studentId != other.studentId) return false
            if (payStatus != other.payStatus) return false
            if (anonymous != other.anonymous) return false
            if (isBuyTrial != other.isBuyTrial) return false
            if (hasSetAddress != other.hasSetAddress) return false
            if (diamondAmount != other.diamondAmount) return false
            if (inviteCode != other.inviteCode) return false

            return true
        }

    }

    override fun hashCode(): Int {
        //robust_code:
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12408)
        if (result.isSupported)
            return result.result as Int
        else {
            // Starts from userId's hash (0 when null), then for each next field multiplies by 31
            // and adds that field's hash, with booleans as 1 or 0 and nulls as 0; Int overflow
            // wraps. Example: userId hash 5 and mobile hash 2 give 31 × 5 + 2 = 157 after two
            // fields.
            var hash = userId?.hashCode() ?: 0
            hash = 31 * hash + (mobile?.hashCode() ?: 0)
            hash = 31 * hash + (userType?.hashCode() ?: 0)
            hash = 31 * hash + (status?.hashCode() ?: 0)
            hash = 31 * hash + (if (isBindWx) 1 else 0)
            hash = 31 * hash + (studentId?.hashCode() ?: 0)
            hash = 31 * hash + (payStatus?.hashCode() ?: 0)
            hash = 31 * hash + (if (anonymous) 1 else 0)
            hash = 31 * hash + (if (isBuyTrial) 1 else 0)
            hash = 31 * hash + (if (hasSetAddress) 1 else 0)
            hash = 31 * hash + diamondAmount.hashCode()
            hash = 31 * hash + inviteCode.hashCode()
            return hash
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
