// Stand-in for the common.utility SDK: WebSettings compat helper (zoom controls shown or hidden).
package com.bytedance.common.b;

import android.webkit.WebSettings;

public class a {
    public static void a(WebSettings settings, boolean displayZoomControls) {
        if (settings != null) settings.setDisplayZoomControls(displayZoomControls);
    }
}
