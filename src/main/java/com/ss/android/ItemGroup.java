/*
 * Group record with final fields holding a name, size, tag and a read-only copy of its items.
 */
package com.ss.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemGroup {
    private final String groupName;
    private final int groupSize;
    private final List<GroupItem> items;
    private final String groupTag;

    public ItemGroup(String groupName, int groupSize, List<GroupItem> items, String groupTag) {
        this.groupName = groupName;
        this.groupSize = groupSize;
        // Copying before wrapping means later edits to the caller's list don't show through and
        // getItems callers can't modify it; a null list throws NullPointerException.
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
        this.groupTag = groupTag;
    }


    public List<GroupItem> getItems() {
        return items;
    }

    public String getGroupTag() {
        return this.groupTag;
    }

}
