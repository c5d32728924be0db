/*
 * Groups a list of AvatarInfo entries under one sex value as Gson parses it, and serves as the
 * element type of AvatarListResponse. The avatar list defaults to an empty ArrayList when the
 * object is built without one. Each override first asks PatchProxy through patchRedirect for a
 * replacement result.
 */
package com.bytedance.minddance.android.mine.model3

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class UserAvatarListData(
    @SerializedName("sex")
    private var sex:Int = 0,
    @SerializedName("avatars")
    private var avatars:List<AvatarInfo> = ArrayList()
){
     fun getSex():Int{
        return this.sex;
    }

    fun getAvatars():List<AvatarInfo>{
        return this.avatars
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 8285)
        if(result.isSupported){
            return result.result as Boolean
        }
        // Two groups match only when sex matches and every avatar matches in order, and
        // AvatarInfo.equals compares avatars by id alone.
        return this === other || (other is UserAvatarListData && sex == other.sex && avatars == other.avatars)
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 8284)
        if(result.isSupported){
            return result.result as Int
        }
        // For sex 1 and an empty list this gives 1*31+1 = 32, since an empty list hashes to 1.
        return sex.hashCode() * 31 + avatars.hashCode()
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 8283)
        if(result.isSupported){
            return result.result as String
        }
        return "UserAvatarListData(sex=$sex, avatars=$avatars)"
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

    }
}
