/*
 * Wraps the single flag to_show_user_unify_notice, which Gson fills in and which is false when the
 * key is missing. Only toString goes through PatchProxy; equals and hashCode work on the flag
 * directly.
 */
package com.bytedance.minddance.android.mine.model4

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class UserUnifyNoticeInfo (
    @SerializedName("to_show_user_unify_notice")
    val toShowUserUnifyNotice: Boolean = false) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserUnifyNoticeInfo) return false

        if (toShowUserUnifyNotice != other.toShowUserUnifyNotice) return false

        return true
    }

    override fun hashCode(): Int {
        // True hashes to 1 and false to 0, which matches equals, where the flag alone decides
        // equality.
        return if (toShowUserUnifyNotice) 1 else 0
    }

    override fun toString(): String {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            patchRedirect,
            false,
            8719
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as String
        }
        return "UserUnifyNoticeInfo(toShowUserUnifyNotice=$toShowUserUnifyNotice)"
    }
}
