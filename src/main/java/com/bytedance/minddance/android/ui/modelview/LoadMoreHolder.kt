/*
 * Holds the text and progress bar of the loading-more row, each bound by id through bindView, for
 * LoadMoreModel to show or hide together.
 */
package com.bytedance.minddance.android.ui.modelview

import android.widget.ProgressBar
import android.widget.TextView
import com.bytedance.minddance.android.ui.BindingViewHolder
import com.selrirex.android.er.biz.ui.R

class LoadMoreHolder : BindingViewHolder() {
    val loadMoreText by bindView<TextView>(R.id.tvLoadMoreView)
    val loadMoreProgressBar by bindView<ProgressBar>(R.id.pbLoadMoreView)
}
