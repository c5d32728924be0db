/*
 * Base holder for card pages; PageChangeCallback forwards page selection and scroll state to it,
 * and onScrollStateChanged ignores them by default.
 */
package com.dallaren.android.ui.cardslide

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class CardSlideBaseViewHolder<out T : Any> protected constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    open fun onScrollStateChanged(state: Int) {
    }

    abstract fun onPageSelected(position: Int)
}
