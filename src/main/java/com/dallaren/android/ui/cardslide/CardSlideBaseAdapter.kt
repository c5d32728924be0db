/*
 * RecyclerView adapter base whose holders map, keyed by page position, lets PageChangeCallback
 * reach a page's holder; outside code can only read it.
 */
package com.dallaren.android.ui.cardslide

import androidx.recyclerview.widget.RecyclerView

abstract class CardSlideBaseAdapter<T : Any> :
    RecyclerView.Adapter<CardSlideBaseViewHolder<T>>() {
    var holders: Map<Int, CardSlideBaseViewHolder<T>> = mutableMapOf()
        private set
}
