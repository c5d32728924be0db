// Stand-in for the in-house common util SDK (com.ss.android.common.util): d.a(context) tells whether the network is up.
package com.ss.android.common.util;

import android.content.Context;

public final class d {
    private d() {}

    public static boolean a(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
