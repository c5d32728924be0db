// Stand-in for the AppLog SDK's tool class: k.a(context, package) answers the launch intent of a package.
package com.ss.android.common.util;

import android.content.Context;
import android.content.Intent;

public final class k {
    private k() {
    }

    public static Intent a(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }
}
