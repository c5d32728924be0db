/*
 * Holds the text view of the load-more failure row, bound through bindView with id
 * tvLoadMoreFailView.
 */
package com.bytedance.minddance.android.ui.modelview

import android.widget.TextView
import com.bytedance.minddance.android.ui.BindingViewHolder
import com.selrirex.android.er.biz.ui.R

class LoadMoreFailHolder : BindingViewHolder() {
    val loadMoreFailText by bindView<TextView>(R.id.tvLoadMoreFailView)
}
