/*
 * Holds one URL that Gson reads from the url key, and exposes it read-only. Equality, hashing and
 * text form each ask PatchProxy through the static patchRedirect first and return its result when
 * supported; otherwise they compare or print the url alone.
 */
package com.bytedance.minddance.android.mine.model3

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class UrlInfo(
    @SerializedName("url")
    private var url: String? = null
){

    fun getUrl():String?{
        return this.url;
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 8279)
        if(result.isSupported){
            return result.result as Boolean
        }
        return this === other || (other is UrlInfo && url == other.url)
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 8278)
        if(result.isSupported){
            return result.result as Int
        }
        // A null url hashes to 0 and two null urls are equal, so equals and hashCode stay
        // consistent.
        return url.hashCode()
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 8277)
        if(result.isSupported){
            return result.result as String
        }
        return "UrlInfo(url=$url)"
    }
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

    }
}
