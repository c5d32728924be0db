// Stand-in for the lighten image loader (not served): string helper (true for a null or empty string).
package com.bytedance.lighten.core;

public final class q {
    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }
}
