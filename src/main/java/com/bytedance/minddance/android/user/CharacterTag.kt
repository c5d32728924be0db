/*
 * Holds a tag that Gson maps by id, category and name, with getters only for id and name.
 * Equality, hash and string form each ask PatchProxy first and return the patch result whenever it
 * reports support.
 */
package com.bytedance.minddance.android.user

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class CharacterTag(
        @SerializedName("id")
        private var id: String? = null,
        @SerializedName("category")
        private var category: String? = null,
        @SerializedName("name")
        private var name: String? = null,
) {
    // equals() and hashCode() only use id
    override fun equals(other: Any?): Boolean {
        //robust_code:
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 12395)
        if (result.isSupported)
            return result.result as Boolean
        else {
            // Tags with the same id are equal even when category or name differ, and two tags with
            // null ids also count as equal.
            return other is CharacterTag && id == other.id
        }

    }

    override fun hashCode(): Int {
        //robust_code:
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12396)
        if (result.isSupported)
            return result.result as Int
        else {
            // A null id hashes to 0, which keeps two null-id tags consistent with equals.
            return id?.hashCode() ?: 0
        }

    }

    fun getId(): String? {
        return id
    }

    fun getName(): String? {
        return name
    }

    override fun toString(): String {
        //robust_code:
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 12399)
        if (result.isSupported)
            return result.result as String
        else {
            return "CharacterTag(id=$id, category=$category, name=$name)"
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
