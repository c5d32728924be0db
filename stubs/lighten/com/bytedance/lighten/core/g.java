// Stand-in for the lighten image loader (not served): LightenGlobals under its obfuscated name.
package com.bytedance.lighten.core;

import android.content.Context;

public final class g {
    public static Context a() {
        return LightenGlobals.context;
    }
}
