/*
 * Maps a chat emoji payload read with Gson: the container's emoji field wraps a ChatEmotion whose
 * text form, hash and equality all derive from its id alone, so two emotions with the same id
 * compare equal. Each override first asks PatchProxy whether a patch replaces it.
 */
package com.bytedance.minddance.android.live.home.vm

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ChatEmotionContainer {
    @SerializedName("emoji")
    private var emoji: ChatEmotion? = null

    fun getEmoji() = emoji

    class ChatEmotion {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        @SerializedName("id")
        private lateinit var id: String

        fun getId(): String {
            return id
        }

        override fun toString(): String {
            // When PatchProxy reports the call as supported for this method's fixed index, its
            // result is returned and the body below is skipped.
            val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7342)
            if (patch.isSupported) {
                return patch.result as String
            }
            return "ChatEmotion(id=$id)"
        }

        override fun hashCode(): Int {
            val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7343)
            if (patch.isSupported) {
                return patch.result as Int
            }
            return id.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            val patch = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 7344)
            if (patch.isSupported) {
                return (patch.result as Boolean)
            }
            if (this === other) return true
            if (other !is ChatEmotion) return false
            if (id != other.id) return false
            return true
        }
    }
}
