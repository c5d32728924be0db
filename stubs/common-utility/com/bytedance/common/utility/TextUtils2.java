// Stand-in for the common.utility SDK: TextUtils2.isEmpty.
package com.bytedance.common.utility;

public final class TextUtils2 {
    private TextUtils2() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
