/*
 * Base for list items that adds a settable position to FeedItem and leaves subclasses to answer
 * whether the item is enabled, selectable and expanded; setPosition returns this for chaining.
 */
package com.bytedance.minddance.android.ui.widget.allfeed.quick.items;

import com.bytedance.minddance.android.ui.widget.allfeed.FeedItem;

public abstract class ListItem extends FeedItem {
    private int position;

    public int getPosition() {
        return this.position;
    }

    public abstract boolean isEnabled();

    public ListItem setPosition(int position) {
        this.position = position;
        return this;
    }

    public abstract boolean isSelectable();

    public abstract boolean isExpanded();
}
