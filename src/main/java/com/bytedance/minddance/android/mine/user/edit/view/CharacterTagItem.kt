/*
 * Wraps one character category as a feed item: the category whose tags are listed, the tag first
 * shown as selected, and a callback run when the user picks a tag. VH_CREATOR ties the item to the
 * category-item layout and builds a CharacterTagViewHolder to show it.
 */
package com.bytedance.minddance.android.mine.user.edit.view

import androidx.annotation.Keep
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.model3.CharacterCategory
import com.bytedance.minddance.android.ui.widget.allfeed.FeedItem
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.bytedance.minddance.android.user.CharacterTag
import kotlin.jvm.JvmField

class CharacterTagItem(
    val category: CharacterCategory,
    val initSelectTag: CharacterTag?,
    val onSelectTag: (CharacterTag) -> Unit
) : FeedItem() {

    companion object {
        @Keep
        @JvmField
        val VH_CREATOR = ViewHolderCreator.create({ R.layout.mine_choose_charactor_category_item }) {
            CharacterTagViewHolder(it)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CharacterTagItem) return false

        if (category != other.category) return false
        if (initSelectTag != other.initSelectTag) return false
        // Equality includes the callback, so items that differ only in onSelectTag are not equal.
        if (onSelectTag != other.onSelectTag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + (initSelectTag?.hashCode() ?: 0)
        result = 31 * result + onSelectTag.hashCode()
        return result
    }

    override fun toString(): String {
        return "CharacterTagItem(category=$category, initSelectTag=$initSelectTag, onSelectTag=$onSelectTag)"
    }

}
