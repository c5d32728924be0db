/*
 * Wraps the server's data array as a list of UserAvatarListData on top of the shared BaseResponse,
 * so each entry groups avatars under one sex value. Each override first offers the call to
 * PatchProxy through patchRedirect10 and falls back to its own body when no patch supports it.
 */
package com.bytedance.minddance.android.mine.model3

import com.bytedance.minddance.android.service.common.response.BaseResponse
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class AvatarListResponse(
    @SerializedName("data")
    private var avatars: List<UserAvatarListData>? = null
):BaseResponse() {
    fun getAvatars(): List<UserAvatarListData>? {
        return avatars
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect10, false, 8265)
        if(result.isSupported){
            return result.result as String
        }
        // Builds a fresh Gson on every call and prints the whole object as JSON rather than the
        // data-class form.
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, patchRedirect10, false, 8269)
        if(result.isSupported){
            return result.result as Boolean
        }
        return this === other || (other is AvatarListResponse && avatars == other.avatars)
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect10, false, 8268)
        if(result.isSupported){
            return result.result as Int
        }
        // A null list hashes to 0, matching equals, which treats two null lists as equal.
        return avatars.hashCode()
    }

    companion object {
        @JvmField
        var patchRedirect10: ChangeQuickRedirect? = null

    }
}
