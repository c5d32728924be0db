/*
 * Keeps an ordered list of ListItems. After each change made through its mutators, it recounts the
 * enabled items and recomputes the first and last positions they cover. recalculate gives
 * consecutive positions, starting at startPosition, to items that are enabled and expanded. For
 * items that are enabled but collapsed, it reads back the position they already hold. getItems
 * returns the live list, so changes made through it skip recalculate until a mutator or a direct
 * recalculate call.
 */
package com.bytedance.minddance.android.ui.widget.allfeed.quick.items;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ItemList<T extends ListItem> {
    public static ChangeQuickRedirect redirect;
    private int visibleCount = 0;
    private int firstIndex   = 0;
    private int lastIndex    = 0;
    /**
     * Never changed in this class, so positions are counted from 0.
     */
    private int startPosition = 0;

    public int getStartPosition() {
        return startPosition;
    }

    private List<T> items = new ArrayList<>();

    /**
     * Example with startPosition 0 and items [A enabled and expanded, B disabled, C enabled and
     * expanded]. A gets position 0, which makes firstIndex 0, valuePosition 1 and lastIndex 1. B
     * is skipped. C gets position 1, which makes valuePosition 2 and lastIndex 2. visibleCount
     * ends at 2.
     */
    public void recalculate() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 11486).isSupported) {
            return;
        }
        visibleCount = 0;
        // -1 marks firstIndex as unset until the first enabled item is reached.
        firstIndex = -1;
        lastIndex = -1;
        int valuePosition = getStartPosition();
        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i);
            if (item.isEnabled()) {
                visibleCount++;
                if (item.isExpanded()) {
                    item.setPosition(valuePosition);
                    if (firstIndex == -1) {
                        firstIndex = valuePosition;
                    }
                    valuePosition++;
                    // lastIndex is taken after the increment, so it is one more than the position
                    // just assigned.
                    lastIndex = valuePosition;
                } else {
                    // A collapsed item keeps its stored position and does not advance
                    // valuePosition.
                    if (firstIndex == -1) {
                        firstIndex = item.getPosition();
                    }
                    lastIndex = item.getPosition();
                }
            }
        }
        // With no items, or none enabled, both indices fall back to 0 rather than staying at -1.
        if (items.isEmpty() || visibleCount == 0) {
            firstIndex = 0;
            lastIndex = 0;
        }
    }

    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 11487);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return items.isEmpty();
    }

    public int getSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 11488);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    public void setItems(List<T> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, redirect, false, 11489).isSupported) {
            return;
        }
        this.items.clear();
        // The elements are copied into this list, so the caller's list object is not kept.
        this.items.addAll(items);
        recalculate();
    }

    public void addItem(T item) {
        if (PatchProxy.proxy(new Object[]{item}, this, redirect, false, 11490).isSupported) {
            return;
        }
        this.items.add(item);
        recalculate();
    }

    public T getItem(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, redirect, false, 11492);
        if (result.isSupported) {
            return (T) result.result;
        }
        return this.items.get(index);
    }

    public boolean addItems(Collection<? extends T> items) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{items}, this, redirect, false, 11496);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns what addAll reports: false when the collection is empty.
        boolean addAll = this.items.addAll(items);
        recalculate();
        return addAll;
    }

    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 11497).isSupported) {
            return;
        }
        this.items.clear();
        recalculate();
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public List<T> getItems() {
        return this.items;
    }

    public int getFirstIndex() {
        return this.firstIndex;
    }

    public int getLastIndex() {
        return this.lastIndex;
    }
}
