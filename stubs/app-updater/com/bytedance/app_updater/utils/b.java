// Stand-in for the app-updater SDK (not served): hands an apk to the system installer (through the app's FileProvider, authority package + suffix).
package com.bytedance.app_updater.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class b {
    private b() {}

    public static void a(Context context, File apk, String authoritySuffix) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + authoritySuffix, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
