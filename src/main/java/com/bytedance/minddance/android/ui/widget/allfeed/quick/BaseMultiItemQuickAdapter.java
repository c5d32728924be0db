package com.bytedance.minddance.android.ui.widget.allfeed.quick;

import com.bytedance.minddance.android.ui.widget.allfeed.quick.holder.BaseQuickViewHolder;
import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem;

/**
 * 用于多种item类型，如果一种可直接用 BaseQuickAdapter
 */
public abstract class BaseMultiItemQuickAdapter<T extends ListItem, K extends BaseQuickViewHolder<T>> extends BaseQuickAdapter<T, K> {
}
