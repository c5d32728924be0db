/*
 * Callback for item loading, with onItemsLoaded receiving a list of items and onEmpty taking no
 * arguments.
 */
package com.bytedance.minddance.android.ui.widget.allfeed.quick.status;

import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem;

import java.util.List;

public interface ItemsListener<T extends ListItem> {

    void onItemsLoaded(List<T> list);

    void onEmpty();
}
