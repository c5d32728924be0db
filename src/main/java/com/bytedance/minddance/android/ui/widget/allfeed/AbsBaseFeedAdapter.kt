package com.bytedance.minddance.android.ui.widget.allfeed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A customized RecyclerView Adapter
 *
 * This adapter is an abstract class, which achieve:
 * 1. Options to bind data in [bindViewHolder], callback when viewholder is recycled or failed tp reycle.
 * 2. Creating view holders from [ItemViewTypeRegistry] if holds [Item]
 * 3. Delegating controllers to the created [BaseFeedViewHolder]s
 */
abstract class AbsBaseFeedAdapter<Item : FeedItem, Holder : BaseFeedViewHolder<Item>>(
    private val controllers: Map<Class<*>, Any> = mutableMapOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun getItem(position: Int): Item?

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unchecked cast: every holder comes from createFeedViewHolder, so it is assumed to be a
        // Holder.
        bindViewHolder(holder as Holder, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        bindViewHolderWithPayloads(holder as Holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createFeedViewHolder(parent, viewType)
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        // Decides whether RecyclerView reuses a holder whose view is still animating or transient.
        return shouldRecycleViewHolder(holder as Holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        handleViewAttached(holder as Holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        handleViewDetached(holder as Holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        handleViewRecycled(holder as Holder)
    }

    /**
     * Create Normal holder with view type
     */
    open fun createFeedViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // An unregistered or -1 viewType gets an empty placeholder view instead of a crash.
        // Controllers are not injected into that placeholder.
        return (ItemViewTypeRegistry.createViewHolder(parent, viewType) as? Holder)?.also {
            it.injectControllers(controllers)
        } ?: (object : BaseFeedViewHolder<Item>(View(parent.context)) {} as Holder)
    }

    /**
     * Bind data with item
     */
    open fun bindViewHolder(holder: Holder, position: Int) {
        getItem(position)?.let { item -> holder.bindItem(item) }
    }

    /**
     * Bind data with item
     */
    open fun bindViewHolderWithPayloads(
        holder: Holder, position: Int, payloads: MutableList<Any?>
    ) {
        getItem(position)?.let { item ->
            holder.bindWithPayloads(item, payloads)
        }
    }

    /**
     * Called when a view holder could not be recycled; returns true to recycle it anyway,
     * either by default or when the holder asks for it.
     */
    open fun shouldRecycleViewHolder(holder: Holder): Boolean {
        // The default super call returns false, so the holder is reused only when
        // shouldForceRecycle asks for it.
        return super.onFailedToRecycleView(holder) || holder.shouldForceRecycle()
    }

    /**
     * View has been attached
     */
    open fun handleViewAttached(holder: Holder) {
        // Adapter bookkeeping runs before the holder's own hook, in the same order for detach and
        // recycle.
        super.onViewAttachedToWindow(holder)
        holder.onAttached()
    }

    /**
     * View has been detached
     */
    open fun handleViewDetached(holder: Holder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetached()
    }

    /**
     * View has been recycled, maybe you need to remove the item view from cache if you have
     */
    open fun handleViewRecycled(holder: Holder) {
        super.onViewRecycled(holder)
        holder.recycle()
    }

    override fun getItemViewType(position: Int): Int {
        // A null item maps to -1, which has no creator and falls back to the placeholder holder.
        return ItemViewTypeRegistry.getViewType(getItem(position))
    }
}
