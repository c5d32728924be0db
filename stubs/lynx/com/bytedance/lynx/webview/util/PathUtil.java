// Stand-in for the TTWebView (Lynx) web engine SDK (not served): where the engine keeps its shared memory file.
package com.bytedance.lynx.webview.util;

import java.io.File;

public final class PathUtil {
    private static String dir;

    public static void setBaseDirectory(String base) {
        dir = base;
    }

    public static String getShmDirectory() {
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"), "ttwebview").getAbsolutePath();
        }
        return dir;
    }

    public static String getShmFilePath() {
        return new File(getShmDirectory(), "consistency.shm").getAbsolutePath();
    }
}
