// Stand-in for the lighten image loader (not served): the context it was initialised with.
package com.bytedance.lighten.core;

import android.content.Context;

public final class LightenGlobals {
    static Context context;

    public static Context getContext() {
        return context;
    }
}
