/*
 * Carries the avatar, nickname, age and gender of one feed item, all mutable.
 */
package com.bytedance.minddance.android.mine.activity

import com.bytedance.minddance.android.ui.widget.allfeed.FeedItem

data class MineHeaderItem(
    var avatarUri: String,
    var nickName: String,
    var age: String,
    var gender: Int
) : FeedItem() {
}
