// Stand-in for the common.utility SDK: the obfuscated weak container c (a(item) adds, b(item) removes,
// b() tells whether it holds nothing); it holds its items weakly, so a collected item drops out.
package com.bytedance.common.utility.collection;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class c<T> {
    private final Set<T> items = Collections.newSetFromMap(new WeakHashMap<T, Boolean>());

    public synchronized void a(T item) {
        if (item != null) {
            items.add(item);
        }
    }

    public synchronized void b(T item) {
        items.remove(item);
    }

    public synchronized boolean b() {
        return items.isEmpty();
    }
}
