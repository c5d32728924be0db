/*
 * Holds one avatar entry that Gson reads from the id, avatar_url and sex keys, and exposes only
 * the URL and sex through getters. Equality, hashing and text form each first ask PatchProxy
 * whether the shared static patchRedirect supplies a replacement result, and run their own body
 * only when it does not. Identity rests on id alone.
 */
package com.bytedance.minddance.android.mine.model3

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class AvatarInfo(
    @SerializedName("id")
    private var id: String? = null,
    @SerializedName("avatar_url")
    private var avatarUrl: String? = null,
    @SerializedName("sex")
    private var sex: Int = 0
){
    fun getAvatarUrl():String?{
        return this.avatarUrl
    }
    fun getSex():Int{
        return this.sex
    }

    // Two avatars are equal when their ids match, whatever the other fields hold
    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 8240)
        // When the proxy reports isSupported, its result is cast and returned in place of the body
        // below; otherwise the normal comparison runs.
        if(result.isSupported){
            return result.result as Boolean
        }
        return other is AvatarInfo && id == other.id;
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 8241)
        if(result.isSupported){
            return result.result as Int
        }
        // Hashes only id, so it agrees with equals; a null id hashes to 0, and two avatars with
        // null ids count as equal.
        return id?.hashCode()?:0
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 8244)
        if(result.isSupported){
            return result.result as String
        }
        return "AvatarInfo(id=$id, avatarUrl=$avatarUrl, sex=$sex)"
    }
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

    }
}
