/*
 * A tab entry that carries only its label text through TabViewItem. create is a plain factory that
 * does the same as the constructor. VH_CREATOR binds the shared common_item_tab layout to
 * MineCouponsTabItemViewHolder as a static field that is kept from shrinking.
 */
package com.bytedance.minddance.android.mine.item_view

import androidx.annotation.Keep
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.model.MineCouponsTabItemViewHolder
import com.bytedance.minddance.android.ui.widget.allfeed.ViewHolderCreator
import com.bytedance.minddance.android.ui.widget.view.TabViewItem
import kotlin.jvm.JvmField

class MineCouponsTabItem(tabText: String)   : TabViewItem(tabText) {
    companion object {
        fun create(tabText: String) = MineCouponsTabItem(tabText)

        @Keep
        @JvmField
        val VH_CREATOR = ViewHolderCreator.create(
            { R.layout.common_item_tab },
            { MineCouponsTabItemViewHolder(it) }
        )
    }
}
