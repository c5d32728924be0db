/*
 * Holds one goods entry as Gson reads it from JSON, with only name, description and pic exposed
 * publicly and the rest private. Its toString, equals and hashCode each first call
 * PatchProxy.proxy with the static changeQuickRedirect and a per-method constant, and return that
 * result when it reports isSupported. Otherwise they fall back to Gson JSON, a comparison of all
 * twenty-four fields, and a matching 31-based hash. Prices and the sale and class times stay
 * strings as received, and nothing here parses them.
 */
package com.bytedance.minddance.android.mine.model4

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Every parameter has a default, so Kotlin provides a no-argument constructor; keys missing from
 * the JSON leave strings and lists null and numbers at -1. goodsPackageInfos and
 * benefitBundleInfos are List<Any>, so Gson fills their elements with its generic types such as
 * maps, lists, strings and doubles.
 */
class GoodsInfo(
    @SerializedName("goods_id") private var goodsId: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("cat_level_1") private var catFirstLevel: Int = -1,
    @SerializedName("cat_level_2") private var catSecondLevel: Int = -1,
    @SerializedName("level") private var level: Int = -1,
    @SerializedName("unit") private var unit: String? = null,
    @SerializedName("period") private var period: String? = null,
    @SerializedName("group_id") private var groupId: String? = null,
    @SerializedName("price") private var price: String? = null,
    @SerializedName("display_price") private var displayPrice:String? = null,
    @SerializedName("currency") private var currency: String? = null,
    @SerializedName("sale_start_time") private var saleStartTime: String? = null,
    @SerializedName("sale_end_time") private var saleEndTime: String? = null,
    @SerializedName("spu_id") private var spuId: Int = -1,
    @SerializedName("goods_package_infos") private var goodsPackageInfos: List<Any>? = null,
    @SerializedName("benefit_bundle_infos") private var benefitBundleInfos: List<Any>? = null,
    @SerializedName("class_start_time") private var classStartTime: String? = null,
    @SerializedName("status") private var status: Int = -1,
    @SerializedName("course_ids") private var courseIds: List<Int>? = null,
    @SerializedName("pic") var pic: String? = null,
    @SerializedName("package_type") private var packageType: Int = -1,
    @SerializedName("operator") private var operator: String? = null,
    @SerializedName("code") private var code: String? = null
) {

    override fun toString(): String {
        // If the proxy reports support, its result is cast to String, and any other type throws
        // ClassCastException.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8628)
        if (result.isSupported) {
            return result.result as String
        } else {
            // Private fields are written too, under their @SerializedName keys, so the text
            // includes price, code and the rest; Gson's default leaves out the static
            // changeQuickRedirect.
            return Gson().toJson(this)
        }
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 8632)
        if (result.isSupported) {
            return result.result as Boolean
        } else if (this === other) {
            return true
        } else {
            if (other is GoodsInfo) {
                // Lists are compared by element and order, and two null values count as equal. A
                // field added to the constructor must also be added here and to hashCode at the
                // same position.
                if ((goodsId == (other as GoodsInfo).goodsId) && (name == (other as GoodsInfo).name) && (description == (other as GoodsInfo).description) && (catFirstLevel == (other as GoodsInfo).catFirstLevel) && (catSecondLevel == (other as GoodsInfo).catSecondLevel) && (level == (other as GoodsInfo).level) && (unit == (other as GoodsInfo).unit) && (period == (other as GoodsInfo).period) && (groupId == (other as GoodsInfo).groupId) && (price == (other as GoodsInfo).price) && (displayPrice == (other as GoodsInfo).displayPrice) && (currency == (other as GoodsInfo).currency) && (saleStartTime == (other as GoodsInfo).saleStartTime) && (saleEndTime == (other as GoodsInfo).saleEndTime) && (spuId == (other as GoodsInfo).spuId) && (goodsPackageInfos == (other as GoodsInfo).goodsPackageInfos) && (benefitBundleInfos == (other as GoodsInfo).benefitBundleInfos) && (classStartTime == (other as GoodsInfo).classStartTime) && (status == (other as GoodsInfo).status) && (courseIds == (other as GoodsInfo).courseIds) && (pic == (other as GoodsInfo).pic) && (packageType == (other as GoodsInfo).packageType) && (operator == (other as GoodsInfo).operator) && (code == (other as GoodsInfo).code)) {
                    return true
                }
            }

            return false
        }
    }

    override fun hashCode(): Int {
        val patchResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8631)
        if (patchResult.isSupported) {
            return (patchResult.result as Int)
        } else {
            // Each step multiplies by 31 and adds the next field's hash, with null giving 0 and an
            // Int hashing to itself, in the same order as equals. Example with only name "a" set
            // (hash 97): goodsId gives 0, then 0*31+97 = 97, then description gives 97*31+0 =
            // 3007, and each default -1 Int later adds -1 in its turn; Int overflow wraps.
            var result = (if (goodsId != null) (goodsId as String).hashCode() else 0)
            result = result * 31 + (if (name != null) (name as String).hashCode() else 0)
            result = result * 31 + (if (description != null) (description as String).hashCode() else 0)
            result = result * 31 + catFirstLevel.hashCode()
            result = result * 31 + catSecondLevel.hashCode()
            result = result * 31 + level.hashCode()
            result = result * 31 + (if (unit != null) (unit as String).hashCode() else 0)
            result = result * 31 + (if (period != null) (period as String).hashCode() else 0)
            result = result * 31 + (if (groupId != null) (groupId as String).hashCode() else 0)
            result = result * 31 + (if (price != null) (price as String).hashCode() else 0)
            result = result * 31 + (if (displayPrice != null) (displayPrice as String).hashCode() else 0)
            result = result * 31 + (if (currency != null) (currency as String).hashCode() else 0)
            result = result * 31 + (if (saleStartTime != null) (saleStartTime as String).hashCode() else 0)
            result = result * 31 + (if (saleEndTime != null) (saleEndTime as String).hashCode() else 0)
            result = result * 31 + spuId.hashCode()
            // A list's hash combines its element hashes in order, so the same elements in another
            // order usually hash differently, and equals treats those lists as unequal.
            result = result * 31 + (if (goodsPackageInfos != null) (goodsPackageInfos as List<Any>).hashCode() else 0)
            result = result * 31 + (if (benefitBundleInfos != null) (benefitBundleInfos as List<Any>).hashCode() else 0)
            result = result * 31 + (if (classStartTime != null) (classStartTime as String).hashCode() else 0)
            result = result * 31 + status.hashCode()
            result = result * 31 + (if (courseIds != null) (courseIds as List<Int>).hashCode() else 0)
            result = result * 31 + (if (pic != null) (pic as String).hashCode() else 0)
            result = result * 31 + packageType.hashCode()
            result = result * 31 + (if (operator != null) (operator as String).hashCode() else 0)
            result = result * 31 + (if (code != null) (code as String).hashCode() else 0)
            return result
        }
    }

    // This static field is the redirect handed to all three proxied methods above.
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
