// Stand-in for the common.utility SDK: the obfuscated manifest reader a.a (a = string, b = int meta-data).
package com.bytedance.common.utility.a;

import android.content.Context;

import com.bytedance.common.utility.manifest.ManifestData;

public final class a {
    private a() {
    }

    public static String a(Context context, String key) {
        String value = ManifestData.getString(context, key);
        return value == null ? "" : value;
    }

    public static int b(Context context, String key) {
        return ManifestData.getInt(context, key);
    }
}
