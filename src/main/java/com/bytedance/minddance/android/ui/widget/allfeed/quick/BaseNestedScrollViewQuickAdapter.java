package com.bytedance.minddance.android.ui.widget.allfeed.quick;

import com.bytedance.minddance.android.ui.widget.allfeed.quick.holder.BaseQuickViewHolder;
import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem;

/**
 * :Description: NestedScrollView 嵌套Recyclerview 的加载更多需要重写Adapter
 */
public abstract class BaseNestedScrollViewQuickAdapter<T extends ListItem, K extends BaseQuickViewHolder<T>> extends BaseQuickAdapter<T, K> {
}
