/*
 * Holds the fields of a user-profile edit and turns the non-null ones into a request parameter map
 * with keys such as nickname, avatar_id and tag_ids. studentId takes part in equals and hashCode
 * but is never put into the map. toString renders the whole object as JSON through Gson.
 */
package com.bytedance.minddance.android.mine.user.edit.request

import com.bytedance.minddance.android.user.CharacterTag
import com.google.gson.Gson

class UserEditRequest(
    var studentId: String? = null,

    var nick: String? = null,
    var avatarId: String? = null,
    var sex: Int? = null,
    var birthday: String? = null,
    var characterTags: List<CharacterTag>? = null,
    var avatarUrl: String? = null
) {

    override fun toString(): String {
        return Gson().toJson(this)
    }

    fun toParamMap(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        nick?.let {
            map["nickname"] = it
        }

        avatarId?.let {
            map["avatar_id"] = it
        }

        avatarUrl?.let {
            map["avatar_url"] = it
        }

        sex?.let {
            map["sex"] = it
        }

        birthday?.let {
            map["birthday"] = it
        }

        // An empty tag list is skipped like null, so tag_ids is sent only when there is at least
        // one tag; each tag id must be non-null and parse as an Int, or building the list throws.
        characterTags?.let {
            if (it.isEmpty()) {
                return@let
            }
            map["tag_ids"] = it.map { it.getId()!!.toInt() }
        }

        return map

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserEditRequest) return false

        if (studentId != other.studentId) return false
        if (nick != other.nick) return false
        if (avatarId != other.avatarId) return false
        if (sex != other.sex) return false
        if (birthday != other.birthday) return false
        if (characterTags != other.characterTags) return false
        if (avatarUrl != other.avatarUrl) return false

        return true
    }

    /**
     * Kotlin's hashCode on a nullable receiver gives 0 for null, so unset fields add 0 instead of
     * throwing.
     */
    override fun hashCode(): Int {
        var result = studentId.hashCode()
        result = 31 * result + nick.hashCode()
        result = 31 * result + avatarId.hashCode()
        result = 31 * result + sex.hashCode()
        result = 31 * result + birthday.hashCode()
        result = 31 * result + characterTags.hashCode()
        result = 31 * result + avatarUrl.hashCode()
        return result
    }

}
