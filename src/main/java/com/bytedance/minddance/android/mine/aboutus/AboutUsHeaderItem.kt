/*
 * Feed item for the About Us header that carries an optional callback. VH_CREATOR inflates
 * about_us_header_view and wraps it in AboutUsHeaderHolderView, which invokes the callback after
 * repeated logo taps.
 */
package com.bytedance.minddance.android.mine.aboutus

import androidx.annotation.Keep

import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.ui.widget.allfeed.FeedItem
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator

import kotlin.jvm.JvmField

class AboutUsHeaderItem(
	val callback: (()->Unit)? = null
) : FeedItem() {
	companion object {
		@Keep
		@JvmField
		val VH_CREATOR = ViewHolderCreator.create({ R.layout.about_us_header_view }) {
			AboutUsHeaderHolderView(it)
		}
	}
}
