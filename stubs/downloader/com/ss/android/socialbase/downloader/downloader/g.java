// Stand-in for the socialbase downloader SDK (not served): downloader settings made from the app context.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

public class g {
    final Context context;

    public g(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
