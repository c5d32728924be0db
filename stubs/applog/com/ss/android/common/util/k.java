// Stand-in for the AppLog SDK's tool class: k.a(context, package) answers the launch intent of a package; k.a(context, intent) whether some activity takes an intent.
package com.ss.android.common.util;

import android.content.Context;
import android.content.Intent;

public final class k {
    private k() {
    }

    public static Intent a(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    /** Whether some activity takes the intent; the caller starts it. */
    public static boolean a(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** The name of the process this runs in. */
    public static String c(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            return android.app.Application.getProcessName();
        }
        return context.getPackageName();
    }

    /** Whether this runs in the app's main process (named after its package). */
    public static boolean b(Context context) {
        String process = c(context);
        return process == null || process.equals(context.getPackageName());
    }
}
