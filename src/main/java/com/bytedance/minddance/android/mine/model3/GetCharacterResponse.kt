/*
 * Wraps the server's data array as a list of CharacterCategory entries on top of BaseResponse, and
 * exposes it through one getter. Each override first offers the call to PatchProxy through
 * patchRedirect9 and uses its own body only when no patch supports it.
 */
package com.bytedance.minddance.android.mine.model3

import com.bytedance.minddance.android.service.common.response.BaseResponse
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class GetCharacterResponse(
    @SerializedName("data")
    private var characterCategory :List<CharacterCategory>? = null
): BaseResponse(){
    fun getCharacterCategory():List<CharacterCategory>?{
        return this.characterCategory
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect9, false, 8262)
        if(result.isSupported){
            return result.result as String
        }
        return "GetCharacterResponse(characterCategory=$characterCategory)";
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, patchRedirect9, false, 8264)
        if(result.isSupported){
            return result.result as Boolean
        }
        // Compares only the category list, so fields inherited from BaseResponse play no part in
        // equality; && binds tighter than ||, so the type check guards the list comparison.
        return this === other || other is GetCharacterResponse && characterCategory == other.characterCategory;
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect9, false, 8263)
        if(result.isSupported){
            return result.result as Int
        }
        // A null list hashes to 0, which keeps hashCode consistent with equals for two responses
        // that carry no data.
        return characterCategory.hashCode();
    }
    companion object {
        @JvmField
        var patchRedirect9: ChangeQuickRedirect? = null

    }
}
