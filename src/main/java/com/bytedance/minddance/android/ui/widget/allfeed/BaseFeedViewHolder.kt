/*
 * Base holder that the adapter calls to bind, attach, detach and recycle. Each hook does nothing
 * unless a subclass overrides it, and shouldForceRecycle returns false. A payload bind falls back
 * to a full bindItem.
 */
package com.bytedance.minddance.android.ui.widget.allfeed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder 基类，接收 Adapter 转发的绑定、挂载、回收等回调
 */
abstract class BaseFeedViewHolder<Item : FeedItem>(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

    protected val controllers = mutableMapOf<Class<*>, Any>()

    /**
     * Merges into the existing map rather than replacing it, so a key passed again overwrites its
     * earlier controller.
     */
    fun injectControllers(controllers: Map<Class<*>, Any>) {
        this.controllers.putAll(controllers)
    }

    /**
     * Route api for multi-payloads
     */
    open fun bindWithPayloads(item: Item, payloads: MutableList<Any?>) {
        bindItem(item)
    }

    /**
     * Implemented the binding data laic
     */
    open fun bindItem(item: Item) {}

    open fun shouldForceRecycle(): Boolean {
        return false
    }

    open fun onAttached() {}

    open fun onDetached() {}

    open fun recycle() {}
}
