/*
 * Holds one emoji message's sender avatar and name, text, emoji URL and id.
 */
package com.bytedance.minddance.android.live.home.widget.emoji

data class LiveEmotionData(
       val userAvatar:String?,
        val userName: String?,
        val content: String?,
        val emojiUrl: String?,
        val id: String)
