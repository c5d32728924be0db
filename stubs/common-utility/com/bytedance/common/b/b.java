// Stand-in for the common.utility SDK: WebSettings compat helper (media may play without a user gesture).
package com.bytedance.common.b;

import android.webkit.WebSettings;

public class b {
    public static void a(WebSettings settings, boolean autoPlay) {
        if (settings != null) settings.setMediaPlaybackRequiresUserGesture(!autoPlay);
    }
}
