package com.bytedance.minddance.android.mine.aboutus

import android.view.View
import android.widget.ImageView

import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedViewHolder

class AboutUsHeaderHolderView(private var mRootView: View): BaseFeedViewHolder<AboutUsHeaderItem>(mRootView)  {
	private var clickCount = 0
	override fun bindItem(item: AboutUsHeaderItem) {
		super.bindItem(item)
		// Reset on every bind, so a recycled holder counts taps afresh for the new item.
		clickCount = 0
		// After five taps on the logo, every further tap fires the item's callback
		mRootView.findViewById<ImageView>(R.id.iv_logo).setOnClickListener {
			if (clickCount++ > 4){
				item.callback?.invoke()
			}
		}
	}
}
