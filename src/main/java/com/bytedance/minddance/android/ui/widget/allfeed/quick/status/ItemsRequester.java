/*
 * Requests a page of items, given the page number and the ItemsListener to report to.
 */
package com.bytedance.minddance.android.ui.widget.allfeed.quick.status;

import com.bytedance.minddance.android.ui.widget.allfeed.quick.items.ListItem;

public interface ItemsRequester<T extends ListItem> {

    void loadItems(int page, final ItemsListener<T> listener);
}
