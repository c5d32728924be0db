// Stand-in for the feedbacker SDK (not served): stream helpers.
package com.bytedance.feedbackerlib.util;

import java.io.Closeable;

public final class StreamUtils {
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignore) {
        }
    }
}
