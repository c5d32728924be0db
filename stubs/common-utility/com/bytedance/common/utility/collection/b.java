// Stand-in for the common.utility SDK: the obfuscated b.a(collection): whether it is empty.
package com.bytedance.common.utility.collection;

import java.util.Collection;

public final class b {
    private b() {
    }

    public static boolean a(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
