/*
 * Receives emoji events that ChatMessageManager delivers on the main thread.
 */
package com.bytedance.minddance.android.live.home.chat

import com.bytedance.minddance.android.live.home.widget.emoji.LiveEmotionData

interface EmojiMessageListener {
    fun onEmojiMessage(emoji: LiveEmotionData)
}
