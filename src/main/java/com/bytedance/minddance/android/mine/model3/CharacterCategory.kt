/*
 * Describes one category of character tags as Gson parses it: an integer category, a display name
 * and its list of CharacterTag values. Only getters are exposed, and equality compares all three
 * fields. Every override first asks PatchProxy through patchRedirect for a replacement result
 * before running its own body.
 */
package com.bytedance.minddance.android.mine.model3

import com.bytedance.minddance.android.user.CharacterTag
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class CharacterCategory(
    @SerializedName("category")
    private var category: Int = 0,
    @SerializedName("name")
    private var name: String? = null,
    @SerializedName("tags")
    private var tags: List<CharacterTag>? = null
){
    fun getCategory():Int{
        return category
    }
    fun getName():String?{
        return name
    }
    fun getTags():List<CharacterTag>?{
        return tags
    }
    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 8253)
        if(result.isSupported){
            return result.result as String
        }
        return "CharacterCategory(category=$category, name=$name, tags=$tags)"
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 8255)
        if(result.isSupported){
            return result.result as Boolean
        }
        // Tags compare by list equality, so order matters and each CharacterTag's own equals
        // decides the match.
        return this === other || (other is CharacterCategory && category == other.category && name == other.name && tags == other.tags)
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 8254)
        if(result.isSupported){
            return result.result as Int
        }
        // Uses the usual 31-multiplier fold; a null name or null tags add 0, so category 2 with
        // both null hashes to (2*31+0)*31+0 = 1922.
        return (category.hashCode() * 31 + name.hashCode()) * 31 + tags.hashCode()
    }
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

    }
}
