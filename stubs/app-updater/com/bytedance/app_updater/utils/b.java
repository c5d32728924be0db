// Stand-in for the app updater SDK (not served): hands an apk to the system installer (through the app file provider with the given suffix).
package com.bytedance.app_updater.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class b {
    public static void a(Context context, File apk, String authoritySuffix) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + authoritySuffix, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (IllegalArgumentException e) {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
