// Stand-in for the in-house common util SDK (com.ss.android.common.util): d.a(context) tells whether the network is up.
package com.ss.android.common.util;

import android.content.Context;

public final class d {
    private d() {}

    public static boolean a(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * The status a failed request is reported with: 0 when nothing failed, 1 when it did. Nothing is
     * known of the remote address here, so info[0] is left as it is.
     */
    public static int a(Throwable throwable, String[] info) {
        return throwable == null ? 0 : 1;
    }
}
