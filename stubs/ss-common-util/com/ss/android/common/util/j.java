// Stand-in for the ss common SDK: the toast helper j.a(context, text).
package com.ss.android.common.util;

import android.content.Context;
import android.widget.Toast;

public final class j {
    private j() {
    }

    public static void a(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
