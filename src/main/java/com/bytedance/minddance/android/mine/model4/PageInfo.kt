/*
 * Carries the paging state of a list response. page, size and total_count are private and default
 * to -1 when the key is absent, so callers can read only hasMore. toString and hashCode consult
 * PatchProxy first, while equals compares all four fields directly without it.
 */
package com.bytedance.minddance.android.mine.model4

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class PageInfo(

    @SerializedName("page")
    private val page: Int = -1,
    @SerializedName("size")
    private val size: Int = -1,
    @SerializedName("total_count")
    private val totalCount: Int = -1,
    @SerializedName("has_more")
    val hasMore: Boolean = false
) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun toString(): String {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            patchRedirect,
            false,
            8708
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as String
        }
        // Gson reads fields by reflection, so the JSON still lists page, size and total_count even
        // though callers cannot read them.
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageInfo) return false

        if (page != other.page) return false
        if (size != other.size) return false
        if (totalCount != other.totalCount) return false
        // Two instances built from payloads that lack the same keys compare equal, because both
        // hold the -1 and false defaults.
        if (hasMore != other.hasMore) return false

        return true
    }

    override fun hashCode(): Int {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            patchRedirect,
            false,
            8711
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as Int
        }
        // Worked example: page=1, size=20, totalCount=0, hasMore=true gives ((1*31+20)*31+0)*31+1
        // = 49012.
        var result = page.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + totalCount.hashCode()
        result = 31 * result + if (hasMore) 1 else 0
        return result
    }
}
