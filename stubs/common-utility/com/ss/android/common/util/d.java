// Stand-in for the common utility SDK: d.a(context) tells whether the network is available.
package com.ss.android.common.util;

import android.content.Context;

import com.bytedance.common.utility.NetworkUtils;

public final class d {
    private d() {
    }

    public static boolean a(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
