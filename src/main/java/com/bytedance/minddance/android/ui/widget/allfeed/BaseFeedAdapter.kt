package com.bytedance.minddance.android.ui.widget.allfeed

/**
 * A customized RecyclerView Concrete Adapter
 *
 * This adapter is generic class, which achieve:
 * 1. Options to bind data in [bindViewHolder],
 * callback when viewholder is recycled or failed tp reycle.
 * 2. Creating view holders from [ItemViewTypeRegistry] if holds [Item]
 * 3. Delegating controllers to the created [BaseFeedViewHolder]s
 *
 * Usage：
 * 1.Extend the [BaseFeedAdapter]
 * 2.Inject a [controllers] to communicate with its [BaseFeedViewHolder]
 * 3. Build your business [Item]，eg:
 * ```
 * data class YourFeedItem(val yourData: String) : FeedItem() {
 *      companion object {
 *          // As you see, you must instantiate it.
 *          @JvmField
 *          val VH_CREATOR = ViewHolderCreator.createLayoutCreator({ R.layout.your_feed_item }) {
 *              YourFeedViewHolder(it)
 *          }
 *      }
 * }
 * ```
 */
open class BaseFeedAdapter<Item : FeedItem, Holder : BaseFeedViewHolder<Item>>(
        controllers: Map<Class<*>, Any> = emptyMap()
) : AbsBaseFeedAdapter<Item, Holder>(controllers) {

    private val items = mutableListOf<Item>()

    /**
     * This is the live backing list, so edits made through it need a manual notify call.
     */
    fun getItems(): MutableList<Item> = items

    override fun getItem(position: Int): Item? {
        // A bad position throws rather than returning null, even though the type is nullable.
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies datas, so later changes to the caller's list are not shown. Every change triggers a
     * full refresh.
     */
    open fun setItems(datas: List<Item>) {
        items.clear()
        items.addAll(datas)
        notifyDataSetChanged()
    }
}
