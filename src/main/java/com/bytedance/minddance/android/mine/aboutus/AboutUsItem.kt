/*
 * Feed item wrapping one PopupConfig. VH_CREATOR inflates er_mine_about_us_item into an
 * AboutItemViewHolder. As a data class with a var property, two items compare equal whenever their
 * current PopupConfig values are equal.
 */
package com.bytedance.minddance.android.mine.aboutus

import androidx.annotation.Keep

import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.model2.PopupConfig
import com.bytedance.minddance.android.ui.widget.allfeed.FeedItem
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator

import kotlin.jvm.JvmField

data class AboutUsItem(
	var data: PopupConfig
) : FeedItem() {

	companion object {
		@Keep
		@JvmField
		val VH_CREATOR = ViewHolderCreator.create({ R.layout.er_mine_about_us_item }) {
			AboutItemViewHolder(it)
		}
	}

}
