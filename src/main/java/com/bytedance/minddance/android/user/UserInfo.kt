/*
 * Holds a pupil's profile as Gson reads it from the server's JSON. Each field is mapped to a
 * snake_case key through @SerializedName, and a field falls back to its declared default (null,
 * zero or true) when the key is absent. Equality and hashing are written by hand over the
 * constructor fields only, while toString writes the whole object back out as JSON.
 */
package com.bytedance.minddance.android.user

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class UserInfo(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("user_id")
    val parentId: String? = null, //user_id是家长的id
    @SerializedName("nickname")
    val nickName: String? = null,
    @SerializedName("avatar_url")
    val avatarUrl: String? = null,
    @SerializedName("small_avatar_url")
    val smallAvatarUrl: String? = null,
    @SerializedName("age")
    val age: Int = 0,
    @SerializedName("month")
    val month: Int = 0,
    @SerializedName("sex")
    val sex: Int = 0,
    @SerializedName("birthday")
    val birthday: String? = null,
    @SerializedName("point")
    var point: Int = 0,
    @SerializedName("stars")
    val stars: Int = 0,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("character_tags")
    val characterTags: List<CharacterTag>? = null,
    @SerializedName("has_been_reminded_to_update_info")
    var hasInfoComplete: Boolean = true
) {
    var uid: Long? = null

    /** How many goods the pupil has exchanged in the mall; the mall's basket compares it with the count at the last visit. */
    @SerializedName("mall_count")
    var mallCount: Int = 0

    /**
     * Creates a new Gson on each call and writes every field, including uid and mallCount, which
     * equality ignores.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * Compares only the constructor fields, so uid and mallCount play no part. point and
     * hasInfoComplete are var, so changing either one also changes the result of equals and
     * hashCode for an instance already placed in a set or map.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInfo) return false
        return id == other.id &&
            parentId == other.parentId &&
            nickName == other.nickName &&
            avatarUrl == other.avatarUrl &&
            smallAvatarUrl == other.smallAvatarUrl &&
            age == other.age &&
            month == other.month &&
            sex == other.sex &&
            birthday == other.birthday &&
            point == other.point &&
            stars == other.stars &&
            status == other.status &&
            characterTags == other.characterTags &&
            hasInfoComplete == other.hasInfoComplete
    }

    /**
     * Folds the same fields as equals, in the same order, with the multiplier 31 and wrapping Int
     * overflow. A null field adds 0, and hasInfoComplete adds 1 or 0. For example, with every
     * field null or zero and hasInfoComplete true, each step keeps 0 until the last one, 31*0+1,
     * which gives 1.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (parentId?.hashCode() ?: 0)
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + (smallAvatarUrl?.hashCode() ?: 0)
        result = 31 * result + age.hashCode()
        result = 31 * result + month.hashCode()
        result = 31 * result + sex.hashCode()
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + point.hashCode()
        result = 31 * result + stars.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (characterTags?.hashCode() ?: 0)
        result = 31 * result + (if (hasInfoComplete) 1 else 0)
        return result
    }
}
