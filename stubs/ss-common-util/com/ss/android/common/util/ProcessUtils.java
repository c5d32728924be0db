// Stand-in for the in-house common util SDK (com.ss.android.common.util): whether this is the app's main process.
package com.ss.android.common.util;

import android.app.Application;
import android.content.Context;

public final class ProcessUtils {
    private ProcessUtils() {}

    /** The main process is the one named after the package. */
    public static boolean isMainProcess(Context context) {
        String name = Application.getProcessName();
        return name == null || name.equals(context.getPackageName());
    }
}
