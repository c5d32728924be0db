// Stand-in for the in-house common util SDK (com.ss.android.common.util): shows a short toast.
package com.ss.android.common.util;

import android.content.Context;
import android.widget.Toast;

public class Toaster {
    public static void showToastText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
