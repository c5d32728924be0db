// Stand-in for the common.utility SDK: the obfuscated g.a(collection): whether it holds anything.
package com.bytedance.common.utility;

import java.util.Collection;

public final class g {
    private g() {
    }

    public static boolean a(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
