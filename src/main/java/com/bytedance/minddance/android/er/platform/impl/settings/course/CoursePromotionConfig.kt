/*
 * Holds a promotion setting made of an action, a ratio and a cover URL, all nullable and null by
 * default, with each field bound to its JSON key through Gson's SerializedName. equals, hashCode
 * and toString are written out by hand. Each of them first hands the call to PatchProxy with this
 * class's changeQuickRedirect, and returns the redirect's result instead of running its own body
 * only when the redirect reports isSupported.
 */
package com.bytedance.minddance.android.er.platform.impl.settings.course

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class CoursePromotionConfig (
    @SerializedName("action") val action:String? = null,
    @SerializedName("ratio") val ratio:Float? = null,
    //cover url
    @SerializedName("cover_url") val coverUrl:String? = null
){

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val redirect = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 5189)
        if (redirect.isSupported) {
            return redirect.result as Boolean
        }
        if (this !== other) {
            return other is CoursePromotionConfig &&
                    this.action == other.action &&
                    this.ratio == other.ratio &&
                    this.coverUrl == other.coverUrl

        } else {
            return true
        }
    }


    override fun hashCode(): Int {
        val redirect = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5188)
        if (redirect.isSupported) {
            return redirect.result as Int
        }
        // Folds the three fields in declaration order with the factor 31, counting a null field as
        // 0, so a config with every field null hashes to 0. A field compared in equals must also
        // be folded in here, or equal configs could hash differently.
        var result = if (this.action != null) this.action.hashCode() else 0

        result = 31 * result + if (this.ratio != null) this.ratio.hashCode() else 0

        result = 31 * result + if (this.coverUrl != null) this.coverUrl.hashCode() else 0

        return result
    }

    override fun toString(): String {
        val redirect = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5187)
        if (redirect.isSupported) {
            return redirect.result as String
        } else {
            return "ZeroClassPromotionConfig(action=" + this.action + ", ratio=" + this.ratio + ", coverUrl=" + this.coverUrl + ")"
        }
    }
}
