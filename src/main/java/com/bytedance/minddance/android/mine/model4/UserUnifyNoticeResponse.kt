/*
 * Extends BaseResponse with a nullable data object under the "data" key, which holds the notice
 * flag. It is a plain class rather than a data class, so equals, hashCode and toString are written
 * by hand. Each of them first offers the call to PatchProxy via the companion's patchRedirect and
 * returns a supported result.
 */
package com.bytedance.minddance.android.mine.model4

import com.bytedance.minddance.android.service.common.response.BaseResponse
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class UserUnifyNoticeResponse(
    @SerializedName("data")
    val data: UserUnifyNoticeInfo? = null
) : BaseResponse() {
    override fun equals(other: Any?): Boolean {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf(other),
            this,
            patchRedirect,
            false,
            8724
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        if (this === other) return true
        if (other !is UserUnifyNoticeResponse) return false

        // Only data is compared: nothing BaseResponse holds takes part, so two responses with
        // equal data are equal whatever else they carry.
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            patchRedirect,
            false,
            8723
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as Int
        }
        // A null data hashes to 0, the same as data whose flag is false, though equals still tells
        // those two apart.
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            patchRedirect,
            false,
            8722
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as String
        }
        // data prints through UserUnifyNoticeInfo.toString, or as "null" when absent.
        return "UserUnifyNoticeResponse(data=$data)"
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
