/*
 * Gives each FeedItem class an integer view type on first lookup by reading its static VH_CREATOR
 * field through reflection. It then stores that creator under the type so the adapter can build
 * holders. Types count up from 1; -1 means a null item or a class without a usable creator.
 */
package com.bytedance.minddance.android.ui.widget.allfeed

import android.view.ViewGroup
import com.dallaren.android.log.LogDelegator
import java.util.concurrent.atomic.AtomicInteger

/**
 * 用于实现FeedItem 和 viewholder的映射的工具类
 */
object ItemViewTypeRegistry {

    private val classToType = mutableMapOf<Class<out FeedItem>, Int>()
    private val typeToCreator = mutableMapOf<Int, ViewHolderCreator>()
    private val typeCounter = AtomicInteger(0)

    // 读取条目类的 VH_CREATOR 并分配 viewType
    @Synchronized
    private fun registerCreator(itemClass: Class<out FeedItem>) {
        try {
            val field = itemClass.getDeclaredField("VH_CREATOR")
            val vhCreator = field.get(itemClass) as? ViewHolderCreator
            // Checking again inside the lock stops two callers that both passed the unlocked check
            // from giving one class two types.
            if (vhCreator != null && !classToType.containsKey(itemClass)) {
                val type = typeCounter.incrementAndGet()
                classToType[itemClass] = type //不同类对应，不同的id
                typeToCreator[type] = vhCreator
            }
        } catch (e: Exception) {
            LogDelegator.w("Exception", "Exception", e)
        }
    }

    fun createViewHolder(parent: ViewGroup, viewType: Int): BaseFeedViewHolder<out FeedItem>? {
        return if (typeToCreator.containsKey(viewType)) {
            typeToCreator[viewType]?.createViewHolder(parent)
        } else null
    }

    fun getViewType(item: FeedItem?): Int {
        return if (item != null) {
            getViewTypeForClass(item.javaClass)
        } else -1
    }
    //根据类别找 viewType
    fun getViewTypeForClass(itemClass: Class<out FeedItem>): Int {
        if (!classToType.containsKey(itemClass)) {
            registerCreator(itemClass)
        }
        // A class that failed to register stays absent, so each later lookup repeats the
        // reflection and returns -1.
        return classToType[itemClass] ?: -1
    }
}
